/*
 * Package-private and reached through PropertyFeeType.CREATOR, the field Android's Parcel looks up
 * by name when it rebuilds the object or an array of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds PropertyFeeType through its Parcel constructor and sizes arrays for typed lists.
 */
final class PropertyFeeTypeCreator implements Parcelable.Creator<PropertyFeeType> {
	@Override
	public PropertyFeeType createFromParcel(Parcel source) {
		return new PropertyFeeType(source);
	}

	@Override
	public PropertyFeeType[] newArray(int size) {
		return new PropertyFeeType[size];
	}
}
