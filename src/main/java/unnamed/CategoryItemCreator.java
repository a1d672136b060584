/*
 * Creator for CategoryItem: createFromParcel delegates to createCategoryItem, which calls the
 * package-private Parcel constructor, and newArray yields a CategoryItem array of the given size
 * holding only nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createCategoryItem(paramParcel);
  }

  public CategoryItem createCategoryItem(Parcel paramParcel)
  {
    return new CategoryItem(paramParcel);
  }

  public CategoryItem[] createCategoryItemArray(int paramInt)
  {
    return new CategoryItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createCategoryItemArray(paramInt);
  }
}
