/*
 * Parcelable wrapper around one string, tn, which is the only value written to and read from the
 * parcel; its creator is ItemInfoCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银联支付下单结果：tn 为银联交易流水号
 */
public class PayPalFeeResult implements Parcelable {

	public String tn;

	public static final Parcelable.Creator<PayPalFeeResult> CREATOR = new ItemInfoCreator();

	public PayPalFeeResult() {
	}

	PayPalFeeResult(Parcel in) {
		tn = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tn);
	}
}
