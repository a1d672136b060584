/*
 * Passes a filter category through a Parcel as Gson JSON by way of GsonParcelCreator.
 * writeToParcel and CREATOR therefore round-trip every field, including selectedFlag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团购筛选分类：名称、编码，selectedFlag 为界面上的选中状态
 */
public class FilterCategory implements Parcelable {

	public String categoryName;
	public String categoryCode;
	public boolean selectedFlag;

	public static final Parcelable.Creator<FilterCategory> CREATOR = new GsonParcelCreator<FilterCategory>(FilterCategory.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
