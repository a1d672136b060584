/*
 * Parcel factory that produces CommentItem instances: createFromParcel hands the Parcel to a
 * CommentItem constructor that takes a Parcel, and newArray allocates a CommentItem array of
 * length i.
 */
package unnamed;

import android.os.Parcel;

final class ParcelableRecordCreator implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }
        
        public CommentItem readFromParcel(Parcel parcel)
        {
            return new CommentItem(parcel);
        }
        public CommentItem[] createArray(int i)
        {
            return new CommentItem[i];
        }
    }
