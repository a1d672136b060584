/*
 * Set as PatrolItem.CREATOR. It shares PatrolItem's package so it can reach the package-private
 * Parcel constructor, and the slots newArray returns start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds PatrolItem through its Parcel constructor and sizes arrays for typed lists.
 */
final class PatrolItemCreator implements Parcelable.Creator<PatrolItem> {
	@Override
	public PatrolItem createFromParcel(Parcel source) {
		return new PatrolItem(source);
	}

	@Override
	public PatrolItem[] newArray(int size) {
		return new PatrolItem[size];
	}
}
