/*
 * Unparcels DoorLockInfo: createFromParcel hands the parcel to createItem, which calls
 * DoorLockInfo's protected Parcel constructor, and newArray goes through createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class DoorLockInfoCreator implements Parcelable.Creator {

	@Override
	public DoorLockInfo createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public DoorLockInfo[] newArray(int size) {
		return createArray(size);
	}

	public DoorLockInfo createItem(Parcel source) {
		return new DoorLockInfo(source);
	}

	public DoorLockInfo[] createArray(int size) {
		return new DoorLockInfo[size];
	}
}
