/*
 * Supplies GiftExchangeRecord instances for unparcelling: createFromParcel delegates to the
 * record's Parcel constructor, and newArray allocates a typed array of length i.
 */
package unnamed;

import android.os.Parcel;

final class GiftExchangeRecordCreator implements android.os.Parcelable.Creator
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
	
    public GiftExchangeRecord readFromParcel(Parcel parcel){
        return new GiftExchangeRecord(parcel);
    }  
    public GiftExchangeRecord[] createArray(int i)
    {
        return new GiftExchangeRecord[i];
    }
}
