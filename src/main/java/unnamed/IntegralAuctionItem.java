/*
 * Bid record with private fields and getters only. It travels through a Parcel as Gson JSON by way
 * of GsonParcelCreator, and Gson fills the fields on the way back in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 竞拍出价记录：出价人、出价积分、出价时间
 */
public class IntegralAuctionItem implements Parcelable {

	private String userName;
	private String callIntegral;
	private String callTime;

	public static final Parcelable.Creator<IntegralAuctionItem> CREATOR = new GsonParcelCreator<IntegralAuctionItem>(IntegralAuctionItem.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getUserName() {
		return userName;
	}

	public String getCallIntegral() {
		return callIntegral;
	}

	public String getCallTime() {
		return callTime;
	}
}
