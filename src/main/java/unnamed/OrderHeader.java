/*
 * Parcelable header of an order, holding ten string fields. writeToParcel writes all ten in
 * declaration order, and the package-private Parcel constructor, reached through
 * OrderHeaderCreator, reads them back in that same order, so the two must be edited together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderHeader
  implements Parcelable
{
  public String partnerId;
  public String partnerName;
  public String partnerCarriage;
  public String partnerSelect;
  public String vefityInfo;
  public String partnerAmount;
  public String partnerFreight;
  public String goodsNum;
  public String publishId;
  public String count;
  /**
   * CartOrder copies only the first four of these fields itself rather than calling this class's
   * writeToParcel.
   */
  public static final Parcelable.Creator<OrderHeader> CREATOR = new OrderHeaderCreator();

  public OrderHeader()
  {
  }

  /**
   * The parcel layout is ten strings with no count or version, so a parcel written with a
   * different field set or order would shift every later value into the wrong field.
   */
  OrderHeader(Parcel paramParcel)
  {
    this.partnerId = paramParcel.readString();
    this.partnerName = paramParcel.readString();
    this.partnerCarriage = paramParcel.readString();
    this.partnerSelect = paramParcel.readString();
    this.vefityInfo = paramParcel.readString();
    this.partnerAmount = paramParcel.readString();
    this.partnerFreight = paramParcel.readString();
    this.goodsNum = paramParcel.readString();
    this.publishId = paramParcel.readString();
    this.count = paramParcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.partnerId);
    paramParcel.writeString(this.partnerName);
    paramParcel.writeString(this.partnerCarriage);
    paramParcel.writeString(this.partnerSelect);
    paramParcel.writeString(this.vefityInfo);
    paramParcel.writeString(this.partnerAmount);
    paramParcel.writeString(this.partnerFreight);
    paramParcel.writeString(this.goodsNum);
    paramParcel.writeString(this.publishId);
    paramParcel.writeString(this.count);
  }
}
