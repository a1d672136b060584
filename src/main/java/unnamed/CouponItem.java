/*
 * Parcelable record with public string fields, where collectState and dataFrom are raw strings.
 * GsonParcelCreator handles parceling in both directions: writeToParcel calls its static write,
 * and the CREATOR constructed with CouponItem.class reads instances back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant preferential (coupon) of the group-buying list and its detail.
 */
public class CouponItem implements Parcelable {

	public static final Parcelable.Creator<CouponItem> CREATOR = new GsonParcelCreator<CouponItem>(CouponItem.class);
	public String couponId;
	public String businessId;
	public String title;
	public String name;
	public String description;
	public String expirationDate;
	public String publishDate;
	public String logoImgUrl;
	public String address;
	public String telephone;
	public String webUrl;
	public String couponH5Url;
	public String collectState;
	public String dataFrom;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
