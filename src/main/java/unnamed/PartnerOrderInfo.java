/*
 * Holds six strings for a partner's order (id, name, amount, freight, logistics company and
 * tracking code). writeToParcel and the Parcel constructor both handle them in one order, with
 * sendCompany before sendCode.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 厂家订单信息
 */
public final class PartnerOrderInfo implements Parcelable {
	
	/* 厂家 */
	public String partnerId;
	/* 厂家名称 */
	public String partnerName;
	/* 厂家订单金额 */
	public String partnerAmount;
	/* 厂家订单运费 */
	public String partnerFreight;
	/* 厂家订单物流公司 */
	public String sendCompany = "";
	/* 厂家订单物流单号 */
	public String sendCode = "";

	public static final Parcelable.Creator<PartnerOrderInfo> CREATOR = new PartnerOrderInfoCreator();

	public PartnerOrderInfo() {
	}

	PartnerOrderInfo(Parcel in) {
		partnerId = in.readString();
		partnerName = in.readString();
		partnerAmount = in.readString();
		partnerFreight = in.readString();
		// A null written for sendCompany or sendCode reads back as null and overrides the ""
		// initializers.
		sendCompany = in.readString();
		sendCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(partnerId);
		dest.writeString(partnerName);
		dest.writeString(partnerAmount);
		dest.writeString(partnerFreight);
		dest.writeString(sendCompany);
		dest.writeString(sendCode);
	}

}
