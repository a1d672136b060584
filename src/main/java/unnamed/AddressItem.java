/*
 * Parcels in both directions through GsonParcelCreator, like Address itself. subData stays null
 * until it is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the address list reply; the address itself is under "subData".
 */
public class AddressItem implements Parcelable {

	public static final Parcelable.Creator<AddressItem> CREATOR = new GsonParcelCreator<AddressItem>(AddressItem.class);
	public Address subData;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
