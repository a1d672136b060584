/*
 * Parcel factory that produces ComplaintType instances: createFromParcel passes the Parcel to a
 * ComplaintType constructor, and newArray allocates a ComplaintType array of length i. The typed
 * helpers return ComplaintType, while the raw interface methods return Object.
 */
package unnamed;

import android.os.Parcel;

final class ParcelableItemCreator implements android.os.Parcelable.Creator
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
        
        public ComplaintType readFromParcel(Parcel parcel)
        {
            return new ComplaintType(parcel);
        }
        
        public ComplaintType[] createArray(int i)
        {
            return new ComplaintType[i];
        }
    }
