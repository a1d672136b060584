/*
 * Parcelable patrol list row with an int id, an address and a time. writeToParcel writes them and
 * the package-private constructor, reached through PatrolItemCreator, reads them back in the same
 * sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 巡逻记录列表项
 */
public class PatrolItem implements Parcelable {

	public int id;
	public String address;
	public String addtime;

	public static final Parcelable.Creator<PatrolItem> CREATOR = new PatrolItemCreator();

	public PatrolItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	PatrolItem(Parcel in) {
		id = in.readInt();
		address = in.readString();
		addtime = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(address);
		dest.writeString(addtime);
	}
}
