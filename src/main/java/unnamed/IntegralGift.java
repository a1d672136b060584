/*
 * Holds one gift bought with points, together with the user's available points and the activity it
 * belongs to, all as strings, and moves it through Parcel. writeToParcel writes thirteen fields in
 * a fixed order, starting with availableIntegral. The package-private Parcel constructor reads
 * them back in the same order, and IntegralGiftCreator, exposed as CREATOR, calls that
 * constructor. The layout is its own, not IntegralActivity's: it adds giftPrice and costIntegral
 * and has no giftDescription, plusIntegral, currentUserId, systemTime or commentCount.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分礼品 实体类
 *
 */
public class IntegralGift implements Parcelable{
	/**
	 * 当前可用积分
	 */
	private String availableIntegral;  
	private String activityId;//活动标识 
	private String giftId; //礼品标识 
	private String giftTitle;//礼品名称 
	private String giftPicture;//礼品图片的网络地址 
	/**
	 * Price and point cost are separate strings; nothing here compares costIntegral with
	 * availableIntegral or converts either to a number.
	 */
	private String giftPrice;//礼品价格 
	private String costIntegral;//兑换礼品需要积分数 
	private String startIntegral;//活动起始积分 
	private String currentIntegral;//当前积分 
	private String currentCount;//目前活动参与总人数 
	private String startTime;//活动起始时间 
	private String endTime;//活动结束时间 
	private String activityState;//活动状态 

	/**
	 * 当前可用积分
	 */
	public String getAvailableIntegral() {
		return availableIntegral;
	}

	public void setAvailableIntegral(String availableIntegral) {
		this.availableIntegral = availableIntegral;
	}
		
	/**
	 * 活动标识
	 * @return
	 */
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * 礼品标识
	 * @return
	 */
	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	/**
	 * 礼品名称
	 * @return
	 */
	public String getGiftTitle() {
		return giftTitle;
	}

	public void setGiftTitle(String giftTitle) {
		this.giftTitle = giftTitle;
	}

	/**
	 * 礼品图片的网络地址
	 * @return
	 */
	public String getGiftPicture() {
		return giftPicture;
	}

	public void setGiftPicture(String giftPicture) {
		this.giftPicture = giftPicture;
	}

	/**
	 * 礼品价格
	 * @return
	 */
	public String getGiftPrice() {
		return giftPrice;
	}

	public void setGiftPrice(String giftPrice) {
		this.giftPrice = giftPrice;
	}

	/**
	 * 兑换礼品需要积分数
	 * @return
	 */
	public String getCostIntegral() {
		return costIntegral;
	}

	public void setCostIntegral(String costIntegral) {
		this.costIntegral = costIntegral;
	}

	/**
	 * 活动起始积分
	 * @return
	 */
	public String getStartIntegral() {
		return startIntegral;
	}

	public void setStartIntegral(String startIntegral) {
		this.startIntegral = startIntegral;
	}

	/**
	 * 当前积分
	 * @return
	 */
	public String getCurrentIntegral() {
		return currentIntegral;
	}

	public void setCurrentIntegral(String currentIntegral) {
		this.currentIntegral = currentIntegral;
	}

	/**
	 * 目前活动参与总人数
	 * @return
	 */
	public String getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(String currentCount) {
		this.currentCount = currentCount;
	}

	/**
	 * 活动起始时间
	 * @return
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 活动结束时间
	 * @return
	 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 活动状态
	 * @return
	 */
	public String getActivityState() {
		return activityState;
	}

	public void setActivityState(String activityState) {
		this.activityState = activityState;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// availableIntegral goes first in the Parcel even though it is declared apart from the
		// gift fields; the Parcel constructor relies on this exact order.
		dest.writeString(availableIntegral);
		dest.writeString(activityId);
		dest.writeString(giftId);
		dest.writeString(giftTitle);
		dest.writeString(giftPicture);
		dest.writeString(giftPrice);
		dest.writeString(costIntegral);
		dest.writeString(startIntegral);
		dest.writeString(currentIntegral);
		dest.writeString(currentCount);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(activityState);	
	}
	/**
	 * Leaves all thirteen fields null until the setters run.
	 */
	public IntegralGift(){
		
	}
	/**
	 * Must mirror writeToParcel field by field; an added field needs a matching read at the same
	 * position, or every later value shifts.
	 */
	IntegralGift(Parcel in){
		availableIntegral = in.readString();
		activityId = in.readString();
		giftId = in.readString();
		giftTitle = in.readString();
		giftPicture = in.readString();
		giftPrice = in.readString();
		costIntegral = in.readString();
		startIntegral = in.readString();
		currentIntegral = in.readString();
		currentCount = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		activityState = in.readString();
	}
	/**
	 * Android looks up this field by the name CREATOR to rebuild gifts from a Parcel.
	 */
	public static final Parcelable.Creator<IntegralGift> CREATOR = new IntegralGiftCreator();
}
