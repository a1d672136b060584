/*
 * Rebuilds PartnerOrderInfo: createFromParcel hands the parcel to createItem, which calls the
 * package-private Parcel constructor, and newArray goes through createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnerOrderInfoCreator implements Parcelable.Creator {

	@Override
	public PartnerOrderInfo createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public PartnerOrderInfo[] newArray(int size) {
		return createArray(size);
	}

	public PartnerOrderInfo createItem(Parcel source) {
		return new PartnerOrderInfo(source);
	}

	public PartnerOrderInfo[] createArray(int size) {
		return new PartnerOrderInfo[size];
	}
}
