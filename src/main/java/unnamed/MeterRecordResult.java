package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表结果对象
 */
public class MeterRecordResult implements Parcelable {

	public String resultCode;// 结果
	public String currentRecordData;// 抄表值
	public String currentRecordDate;// 抄表时间
	public String checkState;// 核查状态

	/**
	 * Android looks this field up by the name CREATOR when unparceling.
	 */
	public static final Parcelable.Creator<MeterRecordResult> CREATOR = new MeterRecordResultCreator();

	public MeterRecordResult() {
	}
	
	/**
	 * Reads four strings in exactly the order writeToParcel writes them; reorder both or neither.
	 */
	MeterRecordResult(Parcel in){
		resultCode = in.readString();
		currentRecordData = in.readString();
		currentRecordDate = in.readString();
		checkState = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resultCode);
		dest.writeString(currentRecordData);
		dest.writeString(currentRecordDate);
		dest.writeString(checkState);
	}

}
