/*
 * Rebuilds IntegralActivity objects from a Parcel through its package-private Parcel constructor
 * and makes typed arrays; the raw-typed interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class IntegralActivityCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createActivity(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newActivityArray(size);
	}
	
	public IntegralActivity createActivity(Parcel source){
		return new IntegralActivity(source);
	}
	
	public IntegralActivity[] newActivityArray(int size){
		return new IntegralActivity[size];
	}
}
