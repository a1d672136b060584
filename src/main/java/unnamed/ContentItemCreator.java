/*
 * Rebuilds ContentItem objects through the Parcel constructor and allocates ContentItem arrays
 * when the framework asks for them.
 */
package unnamed;

import android.os.Parcel;

final class ContentItemCreator implements android.os.Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {

		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {

		return createArray(size);
	}

	public ContentItem readFromParcel(Parcel in) {
		return new ContentItem(in);
	}

	public ContentItem[] createArray(int size) {
		return new ContentItem[size];
	}

}
