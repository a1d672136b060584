/*
 * Parcelable bill whose fields are all public strings. writeToParcel and CREATOR both delegate to
 * GsonParcelCreator, which is given FeeItem.class to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条物业费账单：账单 id、费用名称、金额、截止日期，isChecked "0" 表示已勾选
 */
public class FeeItem implements Parcelable {

	public String billid;
	public String itemname;
	public String fee;
	public String enddate;
	public String isChecked;

	public static final Parcelable.Creator<FeeItem> CREATOR = new GsonParcelCreator<FeeItem>(FeeItem.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
