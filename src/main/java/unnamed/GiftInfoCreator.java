/*
 * Rebuilds GiftInfo objects by handing the Parcel to GiftInfo's Parcel constructor. newArray makes
 * typed arrays for Parcel array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GiftInfo; fields are read in the order GiftInfo writes them.
 */
final class GiftInfoCreator implements Parcelable.Creator<GiftInfo> {

	@Override
	public GiftInfo createFromParcel(Parcel source) {
		return new GiftInfo(source);
	}

	@Override
	public GiftInfo[] newArray(int size) {
		return new GiftInfo[size];
	}
}
