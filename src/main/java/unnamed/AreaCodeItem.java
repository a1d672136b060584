/*
 * Wraps one Area, a serializable pair of name and code, under subData. The item parcels through
 * GsonParcelCreator in both directions; Area is Serializable, not Parcelable. subData is null
 * until set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One province, city or district of the area code list, under "subData".
 */
public class AreaCodeItem implements Parcelable {

	public static final Parcelable.Creator<AreaCodeItem> CREATOR = new GsonParcelCreator<AreaCodeItem>(AreaCodeItem.class);
	public Area subData;

	/** The area's name and code. */
	public static class Area implements Serializable {

		private static final long serialVersionUID = 1L;
		public String areaName;
		public String areaCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
