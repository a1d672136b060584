/*
 * Parcelable creator producing CartItem instances: createFromParcel passes the parcel to
 * CartItem's Parcel constructor, and newArray returns a CartItem array of the given length with
 * null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createOrderItem(paramParcel);
  }

  public CartItem createOrderItem(Parcel paramParcel)
  {
    return new CartItem(paramParcel);
  }

  public CartItem[] createOrderItemArray(int paramInt)
  {
    return new CartItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createOrderItemArray(paramInt);
  }
}
