/*
 * Rebuilds MeterRecordResult from a Parcel: createFromParcel forwards to createItem, which runs
 * the package-private Parcel constructor, and newArray forwards to createArray for a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class MeterRecordResultCreator implements Parcelable.Creator {

	@Override
	public MeterRecordResult createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public MeterRecordResult[] newArray(int size) {
		return createArray(size);
	}

	public MeterRecordResult createItem(Parcel source) {
		return new MeterRecordResult(source);
	}

	public MeterRecordResult[] createArray(int size) {
		return new MeterRecordResult[size];
	}
}
