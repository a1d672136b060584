/*
 * Parcelable creator that builds OrgInfo through its Parcel constructor and allocates OrgInfo
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrgInfoCreator implements Parcelable.Creator<OrgInfo> {

	@Override
	public OrgInfo createFromParcel(Parcel source) {
		return new OrgInfo(source);
	}

	@Override
	public OrgInfo[] newArray(int size) {
		return new OrgInfo[size];
	}

}
