/*
 * Rebuilds MeterReadTask objects for the Parcelable framework: createFromParcel passes the parcel
 * to createItem, which calls MeterReadTask's Parcel constructor, and newArray uses createArray for
 * a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class DataEntryCreator implements Parcelable.Creator {

	@Override
	public MeterReadTask createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public MeterReadTask[] newArray(int size) {
		return createArray(size);
	}

	public MeterReadTask createItem(Parcel source) {
		return new MeterReadTask(source);
	}

	public MeterReadTask[] createArray(int size) {
		return new MeterReadTask[size];
	}

}
