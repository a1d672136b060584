package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PartnerAdInfo: createFromParcel delegates to createPartnerAdInfo, which calls the
 * package-private Parcel constructor, and newArray returns a null-filled PartnerAdInfo array of
 * the given size.
 */
final class PartnerAdInfoCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createPartnerAdInfo(paramParcel);
  }

  public PartnerAdInfo createPartnerAdInfo(Parcel paramParcel)
  {
    return new PartnerAdInfo(paramParcel);
  }

  public PartnerAdInfo[] createPartnerAdInfoArray(int paramInt)
  {
    return new PartnerAdInfo[paramInt];
  }

  public Object[] newArray(int paramInt)
  {
    return createPartnerAdInfoArray(paramInt);
  }
}
