/*
 * Crosses Parcels through GsonParcelCreator: writeToParcel hands the whole object to its write,
 * and CREATOR rebuilds a BillItem, so the public fields are what travel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fee line of a property bill; paytag "0" is unpaid, "2" is paid.
 */
public class BillItem implements Parcelable {

	public static final Parcelable.Creator<BillItem> CREATOR = new GsonParcelCreator<BillItem>(BillItem.class);
	public String itemname;
	public String fee;
	public String paytag;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
