/*
 * Unparcels IntegralRecord objects through their Parcel constructor and allocates IntegralRecord
 * arrays of the length the framework requests.
 */
package unnamed;

import android.os.Parcel;

final class IntegralRecordCreator implements android.os.Parcelable.Creator
{

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	@Override
	public Object[] newArray(int i)
	{
		return createArray(i);
	}
	
    public IntegralRecord readFromParcel(Parcel parcel){
        return new IntegralRecord(parcel);
    }  
    public IntegralRecord[] createArray(int i)
    {
        return new IntegralRecord[i];
    }
}
