/*
 * Unparcels MeterReadTaskItem: createFromParcel forwards to createItem, which calls the
 * package-private Parcel constructor, and newArray forwards to createArray for a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class MeterReadTaskItemCreator implements Parcelable.Creator {

	@Override
	public MeterReadTaskItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public MeterReadTaskItem[] newArray(int size) {
		return createArray(size);
	}

	public MeterReadTaskItem createItem(Parcel source) {
		return new MeterReadTaskItem(source);
	}

	public MeterReadTaskItem[] createArray(int size) {
		return new MeterReadTaskItem[size];
	}
}
