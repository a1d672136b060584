/*
 * Carries a cart order, made of an OrderHeader plus a list of CartItem, between Android components
 * as a Parcelable. writeToParcel flattens four header strings, an item count and fifteen strings
 * per item into the parcel. The package-private Parcel constructor, reached through
 * CartOrderCreator, reads them back in the same order. The two methods form one wire format, so
 * any field added, removed or reordered in one must be changed identically in the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartOrder
  implements Parcelable
{
  /**
   * Only partnerId, partnerName, partnerCarriage and partnerSelect survive a parcel round trip;
   * the other OrderHeader fields come back null.
   */
  public OrderHeader subData = new OrderHeader();
  public List<CartItem> subList = new ArrayList();
  public static final Parcelable.Creator<CartOrder> CREATOR = new CartOrderCreator();

  public CartOrder()
  {
  }

  /**
   * Consumes exactly what writeToParcel produced: for two items the parcel holds 4 header strings,
   * the int 2, then 30 item strings.
   */
  CartOrder(Parcel paramParcel)
  {
    this.subData.partnerId = paramParcel.readString();
    this.subData.partnerName = paramParcel.readString();
    this.subData.partnerCarriage = paramParcel.readString();
    this.subData.partnerSelect = paramParcel.readString();
    int size = paramParcel.readInt();
    for (int i = 0; i < size; i++)
    {
      // subList starts empty, so after add the item at index i is the one just created, and the
      // following get(i) calls fill it.
      this.subList.add(new CartItem());
      this.subList.get(i).publishId = paramParcel.readString();
      this.subList.get(i).goodsId = paramParcel.readString();
      this.subList.get(i).goodsPic = paramParcel.readString();
      this.subList.get(i).price = paramParcel.readString();
      this.subList.get(i).nowPrice = paramParcel.readString();
      this.subList.get(i).count = paramParcel.readString();
      this.subList.get(i).title = paramParcel.readString();
      this.subList.get(i).carriage = paramParcel.readString();
      this.subList.get(i).selectStatus = paramParcel.readString();
      this.subList.get(i).description = paramParcel.readString();
      this.subList.get(i).subTitle = paramParcel.readString();
      this.subList.get(i).buyLimit = paramParcel.readString();
      this.subList.get(i).isLimit = paramParcel.readString();
      this.subList.get(i).goodsSmallPic = paramParcel.readString();
      this.subList.get(i).originalBigPic = paramParcel.readString();
    }
  }

  public OrderHeader getSubData()
  {
    return this.subData;
  }

  public void setSubData(OrderHeader paramHeaderBean)
  {
    this.subData = paramHeaderBean;
  }

  public List<CartItem> getSubList()
  {
    return this.subList;
  }

  public void setSubList(List<CartItem> paramList)
  {
    this.subList = paramList;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * subData and subList must both be non-null here, since the setters accept any value; an empty
   * list writes a count of 0 and nothing after it.
   */
  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.subData.partnerId);
    paramParcel.writeString(this.subData.partnerName);
    paramParcel.writeString(this.subData.partnerCarriage);
    paramParcel.writeString(this.subData.partnerSelect);
    // The count comes before the items so the reading constructor knows how many 15-string groups
    // to consume.
    paramParcel.writeInt(this.subList.size());
    for (int i = 0; i < this.subList.size(); i++)
    {
      paramParcel.writeString(this.subList.get(i).publishId);
      paramParcel.writeString(this.subList.get(i).goodsId);
      paramParcel.writeString(this.subList.get(i).goodsPic);
      paramParcel.writeString(this.subList.get(i).price);
      paramParcel.writeString(this.subList.get(i).nowPrice);
      paramParcel.writeString(this.subList.get(i).count);
      paramParcel.writeString(this.subList.get(i).title);
      paramParcel.writeString(this.subList.get(i).carriage);
      paramParcel.writeString(this.subList.get(i).selectStatus);
      paramParcel.writeString(this.subList.get(i).description);
      paramParcel.writeString(this.subList.get(i).subTitle);
      paramParcel.writeString(this.subList.get(i).buyLimit);
      paramParcel.writeString(this.subList.get(i).isLimit);
      paramParcel.writeString(this.subList.get(i).goodsSmallPic);
      paramParcel.writeString(this.subList.get(i).originalBigPic);
    }
  }
}
