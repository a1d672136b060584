/*
 * Parcelable wrapper around a list of URI strings. writeToParcel writes the whole list with
 * writeList, and ImageUriListCreator reads it back into a new ArrayList.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImageUriList
        implements Parcelable
{
    public List<String> recyclerImageViewUri = new ArrayList();
    public static final Parcelable.Creator<ImageUriList> CREATOR = new ImageUriListCreator();

    public ImageUriList()
    {
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public ImageUriList(List<String> paramList) {
        this.recyclerImageViewUri = paramList;
    }



    public int describeContents()
    {
        return 0;
    }

    public void  writeToParcel(Parcel paramParcel, int paramInt)
    {
        paramParcel.writeList(this.recyclerImageViewUri);
    }


}
