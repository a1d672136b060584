/*
 * Parcelable category record whose three strings travel through a parcel in code, name, type
 * order; the constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryItem
  implements Parcelable
{
  public String categoryCode;
  public String categoryName;
  public String categoryType;
  /**
   * Not written to the parcel, so an unparcelled item always starts with selectedFlag false.
   */
  public boolean selectedFlag = false;
  public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();

  public CategoryItem()
  {
  }

  CategoryItem(Parcel paramParcel)
  {
    this.categoryCode = paramParcel.readString();
    this.categoryName = paramParcel.readString();
    this.categoryType = paramParcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.categoryCode);
    paramParcel.writeString(this.categoryName);
    paramParcel.writeString(this.categoryType);
  }
}
