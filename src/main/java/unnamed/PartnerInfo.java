/*
 * Parcelable partner profile of six strings, flattened by writeToParcel and rebuilt by the
 * package-private Parcel constructor through PartnerInfoCreator. partnerName comes first in both
 * the write and the read, ahead of partnerId. Keeping that shared order is what maps each string
 * back to its own field, and nulls come back as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerInfo
  implements Parcelable
{
  public String partnerName;
  public String partnerId;
  public String partnerPhone;
  public String partnerLogo;
  public String partnerImg;
  public String partnerContent;
  public static final Parcelable.Creator<PartnerInfo> CREATOR = new PartnerInfoCreator();

  public PartnerInfo()
  {
  }

  PartnerInfo(Parcel paramParcel)
  {
    this.partnerName = paramParcel.readString();
    this.partnerId = paramParcel.readString();
    this.partnerPhone = paramParcel.readString();
    this.partnerLogo = paramParcel.readString();
    this.partnerImg = paramParcel.readString();
    this.partnerContent = paramParcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.partnerName);
    paramParcel.writeString(this.partnerId);
    paramParcel.writeString(this.partnerPhone);
    paramParcel.writeString(this.partnerLogo);
    paramParcel.writeString(this.partnerImg);
    paramParcel.writeString(this.partnerContent);
  }
}
