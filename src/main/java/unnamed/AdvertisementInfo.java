/*
 * The start-up advertisement as strings: whether to show it, its picture and display time, a link
 * type and URL, and the ids of the activity, gift, goods, partner, publish item or station type it
 * leads to. The class has getters but no setters, so its values are filled from outside, for
 * example through CREATOR. A getter returns null for a field that was never filled. Parceling in
 * both directions goes through GsonParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The start-up advertisement: what to show, for how long, and where a tap leads.
 */
public class AdvertisementInfo implements Parcelable {

	public static final Parcelable.Creator<AdvertisementInfo> CREATOR = new GsonParcelCreator<AdvertisementInfo>(AdvertisementInfo.class);
	private String isShow;
	private String adId;
	private String adType;
	private String adPicture;
	private String adTime;
	private String type;
	private String url;
	private String activityId;
	private String giftId;
	private String goodsId;
	private String partnerId;
	private String publishId;
	private String stationType;

	public String getIsShow() {
		return isShow;
	}

	public String getAdId() {
		return adId;
	}

	public String getAdType() {
		return adType;
	}

	public String getAdPicture() {
		return adPicture;
	}

	public String getAdTime() {
		return adTime;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPublishId() {
		return publishId;
	}

	public String getStationType() {
		return stationType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
