/*
 * Unparcels UpdateResult: createFromParcel forwards to createItem, which calls the public Parcel
 * constructor, and newArray forwards to createArray for a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateResultCreator implements Parcelable.Creator {

	@Override
	public UpdateResult createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public UpdateResult[] newArray(int size) {
		return createArray(size);
	}

	public UpdateResult createItem(Parcel source) {
		return new UpdateResult(source);
	}

	public UpdateResult[] createArray(int size) {
		return new UpdateResult[size];
	}

}
