/*
 * Rebuilds ServiceEntry objects from a Parcel through its package-private Parcel constructor and
 * makes typed arrays; the raw-typed interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceEntryCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createServiceEntry(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newServiceEntryArray(size);
	}

	
	public ServiceEntry createServiceEntry(Parcel source){
		return new ServiceEntry(source);
	}
	
	public ServiceEntry[] newServiceEntryArray(int size){
		return new ServiceEntry[size];
	}
}
