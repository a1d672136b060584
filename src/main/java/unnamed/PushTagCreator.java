/*
 * Package-private and reached through PushTag.CREATOR, the field Android's Parcel reads by name
 * when it rebuilds a PushTag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds PushTag through its Parcel constructor and sizes arrays for typed lists.
 */
final class PushTagCreator implements Parcelable.Creator<PushTag> {
	@Override
	public PushTag createFromParcel(Parcel source) {
		return new PushTag(source);
	}

	@Override
	public PushTag[] newArray(int size) {
		return new PushTag[size];
	}
}
