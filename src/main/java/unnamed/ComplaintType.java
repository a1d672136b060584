/*
 * Parcelable pair of complaint code and name. The Parcel constructor reads the code and then the
 * name, matching writeToParcel, and the ParcelableItemCreator held in the raw-typed CREATOR
 * rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A complaint type: code and name.
 */
public class ComplaintType implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ParcelableItemCreator();
	public String complainTypeCode;
	public String complainTypeName;

	public ComplaintType() {
	}

	ComplaintType(Parcel in) {
		complainTypeCode = in.readString();
		complainTypeName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(complainTypeCode);
		dest.writeString(complainTypeName);
	}
}
