/*
 * Creator for ProductItem: createFromParcel routes to createProductItem, which passes the parcel
 * to ProductItem's Parcel constructor, and newArray returns a ProductItem array of the requested
 * length filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createProductItem(paramParcel);
  }

  public ProductItem createProductItem(Parcel paramParcel)
  {
    return new ProductItem(paramParcel);
  }

  public ProductItem[] createProductItemArray(int paramInt)
  {
    return new ProductItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createProductItemArray(paramInt);
  }
}
