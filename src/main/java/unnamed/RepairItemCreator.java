package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for RepairItem: createFromParcel delegates to createRepairItem, which calls the
 * package-private Parcel constructor, and newArray returns a RepairItem array of the requested
 * length whose slots are all null.
 */
final class RepairItemCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createRepairItem(paramParcel);
  }

  public RepairItem createRepairItem(Parcel paramParcel)
  {
    return new RepairItem(paramParcel);
  }

  public RepairItem[] createRepairItemArray(int paramInt)
  {
    return new RepairItem[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createRepairItemArray(paramInt);
  }
}
