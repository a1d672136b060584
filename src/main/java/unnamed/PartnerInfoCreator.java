package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PartnerInfo: createFromParcel delegates to createPartnerInfo, which calls the
 * package-private Parcel constructor, and newArray returns a PartnerInfo array of the requested
 * size with null slots.
 */
final class PartnerInfoCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createPartnerInfo(paramParcel);
  }

  public PartnerInfo createPartnerInfo(Parcel paramParcel)
  {
    return new PartnerInfo(paramParcel);
  }

  public PartnerInfo[] createPartnerInfoArray(int paramInt)
  {
    return new PartnerInfo[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createPartnerInfoArray(paramInt);
  }
}
