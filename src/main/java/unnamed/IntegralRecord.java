/*
 * Keeps one points-usage record as four strings with getters and setters, and carries it across
 * Android Parcels through IntegralRecordCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 功能：积分使用记录实体类
 */
public class IntegralRecord implements Parcelable {

	private String integralData;
	
	private String getTime;
	
	private String changeType;
	
	private String integralSource;
	
	public String getIntegralData() {
		return integralData;
	}
	public void setIntegralData(String integralData) {
		this.integralData = integralData;
	}
	public String getGetTime() {
		return getTime;
	}
	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	public String getChangeType() {
		return changeType;
	}
	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}
	public String getIntegralSource() {
		return integralSource;
	}
	public void setIntegralSource(String integralSource) {
		this.integralSource = integralSource;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The Parcel order is integralData, integralSource, changeType, getTime, which is not the
	 * declaration order. The Parcel constructor depends on exactly this sequence.
	 */
	@Override 
	public void writeToParcel(Parcel out, int flags) { 
		// write your object's data to the passed-in "Parcel"
		out.writeString(integralData);
		out.writeString(integralSource);
		out.writeString(changeType);
		out.writeString(getTime);
	}
	
	/* 
	 * Parcel构造器
	 */
	public static final Parcelable.Creator<IntegralRecord> CREATOR = new IntegralRecordCreator();
	
	public IntegralRecord(){}

	/**
	 * Reads the four strings in the write order above. Reading them in field order instead would
	 * swap the values of getTime and integralSource.
	 */
	IntegralRecord(Parcel parcel){
		integralData = parcel.readString();
		integralSource = parcel.readString();
		changeType = parcel.readString();
		getTime = parcel.readString();

    }
	
}
