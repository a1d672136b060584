/*
 * Rebuilds OrderRecord objects: createFromParcel forwards to createItem, which calls OrderRecord's
 * Parcel constructor, and newArray forwards to createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderRecordCreator implements Parcelable.Creator {

	@Override
	public OrderRecord createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public OrderRecord[] newArray(int size) {
		return createArray(size);
	}

	public OrderRecord createItem(Parcel source) {
		return new OrderRecord(source);
	}

	public OrderRecord[] createArray(int size) {
		return new OrderRecord[size];
	}
}
