/*
 * Meter-reading task that can be passed in an Intent or Bundle. Its four strings and the selection
 * flag are written in a fixed order and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表任务
 */
public class MeterReadTask implements Parcelable {

	public String taskId;// 任务id
	public String taskName;// 任务名称
	public String taskStatus;// 任务状态
	public String cellId;// 小区id
	public boolean selectFlag;// 是否选中，只在本地使用

	public static final Parcelable.Creator<MeterReadTask> CREATOR = new DataEntryCreator();

	public MeterReadTask() {
	}

	/**
	 * Field order mirrors writeToParcel.
	 */
	MeterReadTask(Parcel in) {
		taskId = in.readString();
		taskName = in.readString();
		taskStatus = in.readString();
		cellId = in.readString();
		selectFlag = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(taskId);
		dest.writeString(taskName);
		dest.writeString(taskStatus);
		dest.writeString(cellId);
		// The boolean travels as an int, 1 for true and 0 for false, since the constructor
		// compares with 1.
		dest.writeInt(selectFlag ? 1 : 0);
	}
}
