/*
 * Parcelable creator that builds HouseInfo objects: createFromParcel goes through
 * createRecommendItem to HouseInfo's Parcel constructor, and newArray returns a null-filled
 * HouseInfo array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createRecommendItem(paramParcel);
  }

  public HouseInfo createRecommendItem(Parcel paramParcel)
  {
    return new HouseInfo(paramParcel);
  }

  public HouseInfo[] createRecommendItemArray(int paramInt)
  {
    return new HouseInfo[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createRecommendItemArray(paramInt);
  }
}
