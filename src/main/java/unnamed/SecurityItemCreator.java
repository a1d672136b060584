/*
 * Parcelable creator that rebuilds SecurityItem objects: createFromParcel goes through
 * createCartItem, which hands the parcel to SecurityItem's Parcel constructor, and newArray
 * returns a null-filled SecurityItem array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class SecurityItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createCartItem(paramParcel);
  }

  public SecurityItem createCartItem(Parcel paramParcel)
  {
    SecurityItem paramCartItem = new SecurityItem(paramParcel);

    return paramCartItem;
  }

  public SecurityItem[] createCartItemArray(int paramInt)
  {
    return new SecurityItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createCartItemArray(paramInt);
  }
}
