/*
 * Parcelable creator that builds ListingItem objects by handing the parcel to ListingItem's Parcel
 * constructor; newArray returns null-filled ListingItem arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ListingItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createItem(paramParcel);
  }

  public ListingItem createItem(Parcel paramParcel)
  {
    return new ListingItem(paramParcel);
  }

  public ListingItem[] createItemArray(int paramInt)
  {
    return new ListingItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createItemArray(paramInt);
  }
}
