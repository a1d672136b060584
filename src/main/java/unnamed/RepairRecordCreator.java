/*
 * Parcelable creator that builds RepairRecord through its Parcel constructor and allocates
 * RepairRecord arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class RepairRecordCreator implements Parcelable.Creator<RepairRecord> {

	@Override
	public RepairRecord createFromParcel(Parcel source) {
		return new RepairRecord(source);
	}

	@Override
	public RepairRecord[] newArray(int size) {
		return new RepairRecord[size];
	}

}
