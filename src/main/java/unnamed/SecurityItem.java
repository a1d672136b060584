/*
 * Security staff entry passed between components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 安保人员：e_State 为列表中的选中状态，只在本地使用
 */
public class SecurityItem implements Parcelable {

	public String userid;
	public String username;
	public boolean e_State;

	public static final Parcelable.Creator CREATOR = new SecurityItemCreator();

	public SecurityItem() {
	}

	/**
	 * Reads in the same order writeToParcel writes: userid, username, then the flag as an int; any
	 * value other than 1 reads as false.
	 */
	SecurityItem(Parcel in) {
		userid = in.readString();
		username = in.readString();
		e_State = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(username);
		dest.writeInt(e_State ? 1 : 0);
	}
}
