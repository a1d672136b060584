/*
 * Parcelable partner advertising record of six strings. writeToParcel writes partnerId,
 * partnerBackground, partnerLogo, adFirst, adSecond and partnerSort in that order. The
 * package-private Parcel constructor used by PartnerAdInfoCreator reads them in the same order, so
 * any change must be made in both places. Null fields come back as null after the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerAdInfo
  implements Parcelable
{
  public String partnerId;
  public String partnerBackground;
  public String partnerLogo;
  public String adFirst;
  public String adSecond;
  public String partnerSort;
  public static final Parcelable.Creator<PartnerAdInfo> CREATOR = new PartnerAdInfoCreator();

  public PartnerAdInfo()
  {
  }

  PartnerAdInfo(Parcel paramParcel)
  {
    this.partnerId = paramParcel.readString();
    this.partnerBackground = paramParcel.readString();
    this.partnerLogo = paramParcel.readString();
    this.adFirst = paramParcel.readString();
    this.adSecond = paramParcel.readString();
    this.partnerSort = paramParcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.partnerId);
    paramParcel.writeString(this.partnerBackground);
    paramParcel.writeString(this.partnerLogo);
    paramParcel.writeString(this.adFirst);
    paramParcel.writeString(this.adSecond);
    paramParcel.writeString(this.partnerSort);
  }
}
