/*
 * Unparcels OrderBundle: createFromParcel hands the parcel to createItem, which calls the
 * package-private Parcel constructor, and newArray uses createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderBundleCreator implements Parcelable.Creator {

	@Override
	public OrderBundle createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public OrderBundle[] newArray(int size) {
		return createArray(size);
	}

	public OrderBundle createItem(Parcel source) {
		return new OrderBundle(source);
	}

	public OrderBundle[] createArray(int size) {
		return new OrderBundle[size];
	}
}
