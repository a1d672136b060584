/*
 * Parcel factory for GoodsInfo: createFromParcel forwards to GoodsInfo's Parcel constructor, and
 * newArray allocates a GoodsInfo array of length i.
 */
package unnamed;

import android.os.Parcel;

final class GoodsInfoCreator implements android.os.Parcelable.Creator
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
	
    public GoodsInfo readFromParcel(Parcel parcel){
        return new GoodsInfo(parcel);
    }  
    public GoodsInfo[] createArray(int i)
    {
        return new GoodsInfo[i];
    }
}
