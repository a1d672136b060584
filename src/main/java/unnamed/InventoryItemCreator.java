/*
 * Rebuilds InventoryItem objects from a Parcel through its package-private Parcel constructor and
 * makes typed arrays; the raw-typed interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class InventoryItemCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createInventoryItem(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newInventoryItemArray(size);
	}
	
	public InventoryItem createInventoryItem(Parcel source){
		return new InventoryItem(source);
	}
	
	public InventoryItem[] newInventoryItemArray(int size){
		return new InventoryItem[size];
	}

}
