/*
 * Parcelable creator for the fee result type: it rebuilds each instance through that type's Parcel
 * constructor and allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemInfoCreator implements Parcelable.Creator<PayPalFeeResult> {

	@Override
	public PayPalFeeResult createFromParcel(Parcel source) {
		return new PayPalFeeResult(source);
	}

	@Override
	public PayPalFeeResult[] newArray(int size) {
		return new PayPalFeeResult[size];
	}

}
