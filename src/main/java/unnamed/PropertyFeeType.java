/*
 * Crosses components as a Parcelable through PropertyFeeTypeCreator. Any field added must be
 * written in writeToParcel and read in the Parcel constructor, in the same order on both sides.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物业费类型：服务器返回的 body.data，交给缴费详情页。
 */
public class PropertyFeeType implements Parcelable {

	public static final Parcelable.Creator<PropertyFeeType> CREATOR = new PropertyFeeTypeCreator();

	public PropertyFeeType() {
	}

	PropertyFeeType(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
