/*
 * Package-private CREATOR for OrderItem. It relies on OrderItem's Parcel constructor reading
 * fields in the order OrderItem writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds OrderItem through its Parcel constructor and sizes arrays for typed lists.
 */
final class RepairOrderCreator implements Parcelable.Creator<OrderItem> {
	@Override
	public OrderItem createFromParcel(Parcel source) {
		return new OrderItem(source);
	}

	@Override
	public OrderItem[] newArray(int size) {
		return new OrderItem[size];
	}
}
