/*
 * Rebuilds IntegralGift objects from a Parcel through its Parcel constructor and makes typed
 * arrays; the raw-typed interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class IntegralGiftCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createGift(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newGiftArray(size);
	}
	
	public IntegralGift createGift(Parcel source){
		return new IntegralGift(source);
	}
	
	public IntegralGift[] newGiftArray(int size){
		return new IntegralGift[size];
	}
}
