/*
 * Parcelable result with two strings; the Parcel constructor reads them in the same order
 * writeToParcel writes them, and the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分竞拍出价结果：resultFlag "0" 为成功，resultMess 为提示语
 */
public class ExchangeRecord implements Parcelable {

	private String resultFlag;
	private String resultMess;

	public static final Parcelable.Creator<ExchangeRecord> CREATOR = new ExchangeRecordCreator();

	/**
	 * Leaves both fields null, and there are no setters, so the Parcel constructor is the only
	 * shown way to fill them.
	 */
	public ExchangeRecord() {
	}

	ExchangeRecord(Parcel parcel) {
		resultFlag = parcel.readString();
		resultMess = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(resultFlag);
		out.writeString(resultMess);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getResultFlag() {
		return resultFlag;
	}

	public String getResultMess() {
		return resultMess;
	}
}
