/*
 * Parcelable creator that builds SubData through its Parcel constructor and allocates SubData
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class SubDataCreator implements Parcelable.Creator<SubData> {

	@Override
	public SubData createFromParcel(Parcel source) {
		return new SubData(source);
	}

	@Override
	public SubData[] newArray(int size) {
		return new SubData[size];
	}

}
