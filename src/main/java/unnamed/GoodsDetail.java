/*
 * Carries goods detail fields, all strings, through a Parcel by way of GsonParcelCreator. Adding a
 * field needs no change to writeToParcel or CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情：价格、库存、店铺等，isDown "0" 表示已下架，collectFlag "0" 表示已收藏
 */
public class GoodsDetail implements Parcelable {

	public String title;
	public String subTitle;
	public String price;
	public String nowPrice;
	public String carriage;
	public String stock;
	public String saleCount;
	public String description;
	public String content;
	public String publishId;
	public String publishTime;
	public String partnerId;
	public String partnerName;
	public String logo;
	/**
	 * The flag fields are strings, so checks must compare text, for example against "0", rather
	 * than a number.
	 */
	public String isDown;
	public String collectFlag;

	public static final Parcelable.Creator<GoodsDetail> CREATOR = new GsonParcelCreator<GoodsDetail>(GoodsDetail.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
