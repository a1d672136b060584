/*
 * A delivery address with every field a public string. writeToParcel and CREATOR both go through
 * GsonParcelCreator, so the written form and the read form are defined in one place. Each field is
 * null until it is filled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the shop orders; put in Bundles as "AddressData".
 */
public class Address implements Parcelable {

	public static final Parcelable.Creator<Address> CREATOR = new GsonParcelCreator<Address>(Address.class);
	public String id;
	public String receiverName;
	public String receiverPhone;
	public String provinceCode;
	public String provinceName;
	public String cityCode;
	public String cityName;
	public String regionCode;
	public String regionName;
	public String receiverStreet;
	public String isUsed;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
