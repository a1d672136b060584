/*
 * Parcelable whose parcel form is empty: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so an instance always comes back blank.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable item built by ListingItemCreator; nothing in the app reads its contents, so it
 * carries no fields.
 */
public class ListingItem implements Parcelable {

	public static final Parcelable.Creator<ListingItem> CREATOR = new ListingItemCreator();

	ListingItem(Parcel parcel) {
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
