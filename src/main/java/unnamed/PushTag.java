/*
 * Travels between components as a Parcelable holding one string, built back through
 * PushTagCreator. Parcel's writeString and readString accept null, so an unset isOwnerCell comes
 * back as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送标签：isOwnerCell 为用户作为业主所在的小区，逗号分隔
 */
public class PushTag implements Parcelable {

	public String isOwnerCell;

	public static final Parcelable.Creator<PushTag> CREATOR = new PushTagCreator();

	public PushTag() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	PushTag(Parcel in) {
		isOwnerCell = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(isOwnerCell);
	}
}
