/*
 * Shopping-cart line item passed between Android components as a Parcelable. Every field is a
 * string, including prices, count and flags, so any number parsing happens in the code that reads
 * them. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR is the public static creator that the Parcelable contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItem
  implements Parcelable
{
  public String publishId;
  public String goodsId;
  public String goodsPic;
  public String price;
  public String nowPrice;
  public String count;
  public String title;
  public String carriage;
  public String selectStatus;
  public String description;
  public String subTitle;
  public String buyLimit;
  public String isLimit;
  public String goodsSmallPic;
  public String originalBigPic;
  /**
   * The Parcelable contract looks up this public static field by name; the object behind it is an
   * OrderItemCreator.
   */
  public static final Parcelable.Creator<CartItem> CREATOR = new OrderItemCreator();

  /**
   * No-argument constructor that leaves every field null, for building an item field by field.
   */
  public CartItem()
  {
  }

  /**
   * Reads the fifteen strings in the same sequence as writeToParcel. Adding, removing or
   * reordering a field on only one side moves every later value into the wrong field.
   */
  CartItem(Parcel paramParcel)
  {
    this.publishId = paramParcel.readString();
    this.goodsId = paramParcel.readString();
    this.goodsPic = paramParcel.readString();
    this.price = paramParcel.readString();
    this.nowPrice = paramParcel.readString();
    this.count = paramParcel.readString();
    this.title = paramParcel.readString();
    this.carriage = paramParcel.readString();
    this.selectStatus = paramParcel.readString();
    this.description = paramParcel.readString();
    this.subTitle = paramParcel.readString();
    this.buyLimit = paramParcel.readString();
    this.isLimit = paramParcel.readString();
    this.goodsSmallPic = paramParcel.readString();
    this.originalBigPic = paramParcel.readString();
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  /**
   * writeString accepts null, so null fields come back as null after the round trip.
   */
  public void  writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.publishId);
    paramParcel.writeString(this.goodsId);
    paramParcel.writeString(this.goodsPic);
    paramParcel.writeString(this.price);
    paramParcel.writeString(this.nowPrice);
    paramParcel.writeString(this.count);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.carriage);
    paramParcel.writeString(this.selectStatus);
    paramParcel.writeString(this.description);
    paramParcel.writeString(this.subTitle);
    paramParcel.writeString(this.buyLimit);
    paramParcel.writeString(this.isLimit);
    paramParcel.writeString(this.goodsSmallPic);
    paramParcel.writeString(this.originalBigPic);
  }
}
