/*
 * Carries a user's roles in a community and the registered phone between components as a
 * Parcelable. Its two strings are written and read back in the same order: roles first, then
 * telnumber.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户在小区中的角色及登记电话
 */
public class ProductItem implements Parcelable {

	public String roles;
	public String telnumber;

	public static final Parcelable.Creator CREATOR = new ProductItemCreator();

	public ProductItem() {
	}

	ProductItem(Parcel in) {
		roles = in.readString();
		telnumber = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(roles);
		dest.writeString(telnumber);
	}
}
