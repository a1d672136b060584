/*
 * Parcelable creator that builds VersionInfo through its Parcel constructor and allocates
 * VersionInfo arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {

	@Override
	public VersionInfo createFromParcel(Parcel source) {
		return new VersionInfo(source);
	}

	@Override
	public VersionInfo[] newArray(int size) {
		return new VersionInfo[size];
	}

}
