/*
 * Set as OrderDetailData.CREATOR. Sharing that package lets it call the package-private Parcel
 * constructor, and the arrays newArray returns start with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds OrderDetailData through its Parcel constructor and sizes arrays for typed lists.
 */
final class OrderDetailDataCreator implements Parcelable.Creator<OrderDetailData> {
	@Override
	public OrderDetailData createFromParcel(Parcel source) {
		return new OrderDetailData(source);
	}

	@Override
	public OrderDetailData[] newArray(int size) {
		return new OrderDetailData[size];
	}
}
