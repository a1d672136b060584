/*
 * Rebuilds ExchangeRecord objects from a Parcel through its Parcel constructor and makes typed
 * arrays; the raw-typed interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ExchangeRecordCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return createRecord(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRecordArray(size);
	}
	
	public ExchangeRecord createRecord(Parcel source){
		return new ExchangeRecord(source);
	}
	
	public ExchangeRecord[] newRecordArray(int size){
		return new ExchangeRecord[size];
	}

}
