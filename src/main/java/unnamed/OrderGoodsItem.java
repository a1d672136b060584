/*
 * Parcelable goods entry of an order: eight public strings, written and read back in one fixed
 * order and rebuilt through GoodsItemCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物品对象
 */
public final class OrderGoodsItem implements Parcelable {
	/**
	 * Identifiers, price and count are all strings, so any parsing or arithmetic on them happens
	 * in callers.
	 */
	public String publishId;
	public String goodsId;
	public String price;
	
	public String count;
	public String title;
	public String goodsPic;
	public String goodsSmallPic;//物品小缩略图
	public String originalBigPic;//物品原始大图
	/**
	 * Its creator class is named GoodsItemCreator, not after this class.
	 */
	public static final Parcelable.Creator<OrderGoodsItem> CREATOR = new GoodsItemCreator();

	public OrderGoodsItem() {
	}

	/**
	 * Eight strings, read in the same order writeToParcel writes them.
	 */
	OrderGoodsItem(Parcel in) {
		// A string written as null is read back as null, so unset fields survive a round trip.
		publishId = in.readString();
		goodsId = in.readString();
		price = in.readString();
		count = in.readString();
		title = in.readString();
		goodsPic = in.readString();
		goodsSmallPic = in.readString();
		originalBigPic = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Adding a field means adding it at the same position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(publishId);
		dest.writeString(goodsId);
		dest.writeString(price);
		dest.writeString(count);
		dest.writeString(title);
		dest.writeString(goodsPic);
		dest.writeString(goodsSmallPic);
		dest.writeString(originalBigPic);
	}

}
