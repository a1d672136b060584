/*
 * Parcelable creator for ServiceCategory; it holds no state, so one instance can serve every
 * unparcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ServiceCategory through its Parcel constructor and sizes arrays for typed lists.
 */
final class ServiceCategoryCreator implements Parcelable.Creator<ServiceCategory> {
	@Override
	public ServiceCategory createFromParcel(Parcel source) {
		return new ServiceCategory(source);
	}

	@Override
	public ServiceCategory[] newArray(int size) {
		// Array elements start null until the caller fills them.
		return new ServiceCategory[size];
	}
}
