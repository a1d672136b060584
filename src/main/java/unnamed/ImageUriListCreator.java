/*
 * Creator for ImageUriList: createImageUriList builds an empty instance and replaces its list with
 * the one readArrayList reconstructs from the parcel, matching the single writeList call in
 * ImageUriList.writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class ImageUriListCreator
        implements Parcelable.Creator
{
    public Object createFromParcel(Parcel paramParcel)
    {
        return createImageUriList(paramParcel);
    }

    public ImageUriList createImageUriList(Parcel paramParcel)
    {
        ImageUriList paramCartItem = new ImageUriList();
        // This one call reads back everything writeList wrote, so no separate size is read here.
        paramCartItem.recyclerImageViewUri = paramParcel.readArrayList(List.class.getClassLoader());

        return paramCartItem;
    }


    public ImageUriList[] createImageUriListArray(int paramInt)
    {
        return null;
    }

    public Object[] newArray(int paramInt)
    {
        return createImageUriListArray(paramInt);
    }
}
