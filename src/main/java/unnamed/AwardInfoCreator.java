/*
 * Rebuilds AwardInfo objects from a Parcel and allocates AwardInfo arrays; the raw
 * Object-returning interface methods delegate to the typed helpers below.
 */
package unnamed;

import android.os.Parcel;

final class AwardInfoCreator implements android.os.Parcelable.Creator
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
	
    public AwardInfo readFromParcel(Parcel parcel){
        return new AwardInfo(parcel);
    }  
    public AwardInfo[] createArray(int i)
    {
        return new AwardInfo[i];
    }
}
