/*
 * Supplies the CREATOR behind CellInfo: createFromParcel hands the Parcel to CellInfo's
 * package-private constructor, and newArray allocates a CellInfo array of the requested length.
 */
package unnamed;

import android.os.Parcel;

/**
 * 小区信息的Parcel构造器
 **/
final class CellInfoCreator implements android.os.Parcelable.Creator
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
	
    public CellInfo readFromParcel(Parcel parcel)
    {
        return new CellInfo(parcel);
    }
    
    public CellInfo[] createArray(int i)
    {
        return new CellInfo[i];
    }
}
