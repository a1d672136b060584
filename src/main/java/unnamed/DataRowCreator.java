/*
 * Rebuilds MeterReadUnit objects from a Parcel: createFromParcel delegates to createItem, which
 * calls MeterReadUnit's Parcel constructor, and newArray delegates to createArray for a typed
 * array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class DataRowCreator implements Parcelable.Creator {

	@Override
	public MeterReadUnit createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public MeterReadUnit[] newArray(int size) {
		return createArray(size);
	}

	public MeterReadUnit createItem(Parcel source) {
		return new MeterReadUnit(source);
	}

	public MeterReadUnit[] createArray(int size) {
		return new MeterReadUnit[size];
	}
}
