/*
 * Parcel factory for ContentBatchHeader: createFromParcel forwards to the header's Parcel
 * constructor, and newArray allocates a header array of the given size.
 */
package unnamed;

import android.os.Parcel;

final class ContentBatchHeaderCreator implements android.os.Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {

		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {

		return createArray(size);
	}

	public ContentBatchHeader readFromParcel(Parcel in) {
		return new ContentBatchHeader(in);
	}

	public ContentBatchHeader[] createArray(int size) {
		return new ContentBatchHeader[size];
	}

}
