/*
 * Creator for OrderHeader: createFromParcel delegates to createOrderHeader, which calls the
 * package-private Parcel constructor, while newArray gives an OrderHeader array of the requested
 * size containing only nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderHeaderCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createOrderHeader(paramParcel);
  }

  public OrderHeader createOrderHeader(Parcel paramParcel)
  {
    return new OrderHeader(paramParcel);
  }

  public OrderHeader[] createOrderHeaderArray(int paramInt)
  {
    return new OrderHeader[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createOrderHeaderArray(paramInt);
  }
}
