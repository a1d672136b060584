/*
 * Supplies QuestionInfo for unparcelling: createFromParcel forwards to QuestionInfo's Parcel
 * constructor, and newArray returns a QuestionInfo array of length i.
 */
package unnamed;

import android.os.Parcel;

final class QuestionInfoCreator implements android.os.Parcelable.Creator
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
	
    public QuestionInfo readFromParcel(Parcel parcel)
    {
        return new QuestionInfo(parcel);
    }
    
    public QuestionInfo[] createArray(int i)
    {
        return new QuestionInfo[i];
    }
}
