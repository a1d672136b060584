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

  public OrderItem2 createOrderItem(Parcel paramParcel)
  {
    return new OrderItem2(paramParcel);
  }

  public OrderItem2[] createOrderItemArray(int paramInt)
  {
    return new OrderItem2[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createOrderItemArray(paramInt);
  }
}
