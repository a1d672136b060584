/*
 * Turns a Parcel into a ContentBatch through its Parcel constructor and allocates ContentBatch
 * arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;

final class ContentBatchCreator implements android.os.Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {

		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {

		return createArray(size);
	}

	public ContentBatch readFromParcel(Parcel in) {
		return new ContentBatch(in);
	}

	public ContentBatch[] createArray(int size) {
		return new ContentBatch[size];
	}

}
