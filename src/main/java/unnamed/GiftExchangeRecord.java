/*
 * Describes one gift-exchange record as nine private strings, exposed through getters and setters
 * and carried across Android Parcels. writeToParcel and the package-private Parcel constructor
 * share one field order. GiftExchangeRecordCreator calls that constructor when the framework
 * unparcels a record.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 功能：礼品兑换记录
 */
public class GiftExchangeRecord implements Parcelable {
	
	private String activityId;
	
	private String giftId;
	
	private String giftTitle;
	
	private String giftPicture;
	
	private String getTime;
	
	/**
	 * Stored as a String like every other field; this class does no parsing or range check.
	 */
	private String costIntegral;
	
	/**
	 * isReceive and sendFlag are plain strings, and this class does not check their values.
	 */
	private String isReceive;
	
	private String sendFlag;
	
	private String orderId;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The nine writes define the Parcel layout. A new field must be appended here and at the same
	 * position in the Parcel constructor.
	 */
	@Override 
	public void writeToParcel(Parcel out, int flags) { 
		// write your object's data to the passed-in "Parcel"
		out.writeString(activityId);
		out.writeString(giftId);
		out.writeString(giftTitle);
		out.writeString(giftPicture);
		out.writeString(getTime);
		out.writeString(costIntegral);
		out.writeString(isReceive);
		out.writeString(sendFlag);
		out.writeString(orderId);
	}
	
	/* 
	 * Parcel构造器
	 */
	public static final Parcelable.Creator<GiftExchangeRecord> CREATOR = new GiftExchangeRecordCreator();
	
	public GiftExchangeRecord(){}

	/**
	 * Reads back the nine strings in write order; each field keeps whatever the Parcel held,
	 * including null.
	 */
	GiftExchangeRecord(Parcel parcel){
		activityId = parcel.readString();
		giftId = parcel.readString();
		giftTitle = parcel.readString();
		giftPicture = parcel.readString();
		getTime = parcel.readString();
		costIntegral = parcel.readString();
		isReceive = parcel.readString();
		sendFlag = parcel.readString();
		orderId = parcel.readString();
    }
	
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftTitle() {
		return giftTitle;
	}

	public void setGiftTitle(String giftTitle) {
		this.giftTitle = giftTitle;
	}

	public String getGiftPicture() {
		return giftPicture;
	}

	public void setGiftPicture(String giftPicture) {
		this.giftPicture = giftPicture;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getCostIntegral() {
		return costIntegral;
	}

	public void setCostIntegral(String costIntegral) {
		this.costIntegral = costIntegral;
	}

	public String getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(String isReceive) {
		this.isReceive = isReceive;
	}

	public String getSendFlag() {
		return sendFlag;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
}
