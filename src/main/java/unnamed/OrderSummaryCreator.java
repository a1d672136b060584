/*
 * Unparcels OrderSummary: createFromParcel forwards to createItem, which calls the package-private
 * Parcel constructor, and newArray forwards to createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderSummaryCreator implements Parcelable.Creator {

	@Override
	public OrderSummary createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public OrderSummary[] newArray(int size) {
		return createArray(size);
	}

	public OrderSummary createItem(Parcel source) {
		return new OrderSummary(source);
	}

	public OrderSummary[] createArray(int size) {
		return new OrderSummary[size];
	}
}
