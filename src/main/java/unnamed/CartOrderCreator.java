/*
 * Rebuilds CartOrder objects for the Parcelable machinery: createFromParcel hands the parcel to
 * CartOrder's package-private constructor, and newArray returns a CartOrder array of the requested
 * length with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class CartOrderCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createCartOrder(paramParcel);
  }

  public CartOrder createCartOrder(Parcel paramParcel)
  {
    return new CartOrder(paramParcel);
  }

  public CartOrder[] createCartOrderArray(int paramInt)
  {
    return new CartOrder[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createCartOrderArray(paramInt);
  }
}
