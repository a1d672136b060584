/*
 * Holds one award record as seven private strings and moves it across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the package-private Parcel constructor,
 * reached through AwardInfoCreator, reads them back in that same order. activityId has a getter
 * but is assigned only by the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 功能：奖品类可序列化
 */
public class AwardInfo implements Parcelable {

	private String activityId;
	private String awardName;
	private String awardClass;
	private String awardUrl;
	private String sendState;
	private String awardId;
	private String awardTime;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The field order here is the Parcel layout; the Parcel constructor must read the same seven
	 * strings in the same sequence, or every later value lands in the wrong field.
	 */
	@Override 
	public void writeToParcel(Parcel out, int flags) { 
		// write your object's data to the passed-in "Parcel"
		out.writeString(activityId);
		out.writeString(awardName);
		out.writeString(awardClass);
		out.writeString(awardUrl);
		out.writeString(sendState);
		out.writeString(awardId);
		out.writeString(awardTime);
	}
	
	/* 
	 * Parcel构造器
	 */
	public static final Parcelable.Creator<AwardInfo> CREATOR = new AwardInfoCreator();
	
	public AwardInfo(){}

	/**
	 * Reads the fields in writeToParcel's order; a field written as null comes back as null.
	 */
	AwardInfo(Parcel parcel){
		activityId = parcel.readString();
		awardName = parcel.readString();
		awardClass = parcel.readString();
		awardUrl = parcel.readString();
		sendState = parcel.readString();
		awardId = parcel.readString();
		awardTime = parcel.readString();
    }

	public String getActivityId() {
		return activityId;
	}

	public String getAwardName() {
		return awardName;
	}

	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}

	public String getAwardClass() {
		return awardClass;
	}

	public void setAwardClass(String awardClass) {
		this.awardClass = awardClass;
	}

	public String getAwardUrl() {
		return awardUrl;
	}

	public void setAwardUrl(String awardUrl) {
		this.awardUrl = awardUrl;
	}

	public String getSendState() {
		return sendState;
	}

	public void setSendState(String sendState) {
		this.sendState = sendState;
	}

	public String getAwardId() {
		return awardId;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public String getAwardTime() {
		return awardTime;
	}

	public void setAwardTime(String awardTime) {
		this.awardTime = awardTime;
	}

}
