/*
 * Meter-reading unit passed between screens as a Parcelable. Code then name are written and read
 * in the same order, so changing the order on one side swaps the two fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表单元
 */
public class MeterReadUnit implements Parcelable {

	public String unitCode;// 单元code
	public String unitName;// 单元名称

	public static final Parcelable.Creator<MeterReadUnit> CREATOR = new DataRowCreator();

	public MeterReadUnit() {
	}

	MeterReadUnit(Parcel in) {
		unitCode = in.readString();
		unitName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(unitCode);
		dest.writeString(unitName);
	}
}
