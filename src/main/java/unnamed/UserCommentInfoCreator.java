/*
 * Rebuilds UserCommentInfo through its Parcel constructor and allocates UserCommentInfo arrays;
 * the raw Object return types let it serve as the typed CREATOR.
 */
package unnamed;

import android.os.Parcel;

final class UserCommentInfoCreator implements android.os.Parcelable.Creator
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
	
    public UserCommentInfo readFromParcel(Parcel parcel)
    {
        return new UserCommentInfo(parcel);
    }
    
    public UserCommentInfo[] createArray(int i)
    {
        return new UserCommentInfo[i];
    }
}
