/*
 * Group-buy deal detail held in public string fields. It travels through a Parcel as Gson JSON by
 * way of GsonParcelCreator, so adding a field needs no change to writeToParcel or CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团购详情：商户、价格、购买人数、有效期等；collectState "0" 表示未收藏
 */
public class GroupBuyingDeal implements Parcelable {

	public String businessId;
	public String dealId;
	public String name;
	public String title;
	public String description;
	public String details;
	public String specialTips;
	public String imageUrl;
	public String sImageUrl;
	/**
	 * A single string, stored and passed on exactly as received.
	 */
	public String moreImageUrls;
	public String currentPrice;
	public String listPrice;
	public String purchaseCount;
	public String publishDate;
	public String purchaseDeadline;
	public String telephone;
	public String address;
	/**
	 * A string flag, so checks compare text such as "0" rather than a number.
	 */
	public String collectState;
	public String dataFrom;
	public String dealUrl;
	public String webUrl;

	/**
	 * CREATOR and writeToParcel both go through GsonParcelCreator, so the write and read formats
	 * always match.
	 */
	public static final Parcelable.Creator<GroupBuyingDeal> CREATOR = new GsonParcelCreator<GroupBuyingDeal>(GroupBuyingDeal.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
