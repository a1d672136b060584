/*
 * Unparcels PartnerGoodsOrder: createFromParcel forwards to createItem, which runs the
 * package-private Parcel constructor, and newArray forwards to createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnerGoodsOrderCreator implements Parcelable.Creator {

	@Override
	public PartnerGoodsOrder createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public PartnerGoodsOrder[] newArray(int size) {
		return createArray(size);
	}

	public PartnerGoodsOrder createItem(Parcel source) {
		return new PartnerGoodsOrder(source);
	}

	public PartnerGoodsOrder[] createArray(int size) {
		return new PartnerGoodsOrder[size];
	}
}
