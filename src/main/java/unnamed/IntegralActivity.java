/*
 * Holds one points activity and its gift as plain strings, including counts and times, and carries
 * it between Android components through Parcel. writeToParcel writes all fifteen fields in a fixed
 * order, and the package-private Parcel constructor reads them back in that same order.
 * IntegralActivityCreator, exposed as CREATOR, calls that constructor. The no-argument constructor
 * leaves every field null, which Parcel's writeString and readString carry through as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分活动 实体类
 *
 */
public class IntegralActivity implements Parcelable {
	/**
	 * Every field is a String and no value is parsed or checked here, so numbers such as
	 * plusIntegral and times such as startTime reach callers as the raw text they were set with.
	 */
	private String activityId;
	private String giftId;
	private String giftTitle;
	private String giftPicture;
	private String giftDescription;
	private String plusIntegral;
	private String startIntegral;
	private String currentIntegral;
	private String currentUserId;
	private String currentCount;
	private String startTime;
	private String endTime;
	private String systemTime;
	private String activityState;
	/**
	 * Declared last and also written and read last; a new field must be added at the same position
	 * in writeToParcel and in the Parcel constructor.
	 */
	private String commentCount;
    /**
     * 评论总数
     * @return
     */
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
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
	 * 礼品描述
	 * @return
	 */
	public String getGiftDescription() {
		return giftDescription;
	}
	public void setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
	}
	/**
	 * 每次参与活动累加的积分
	 * @return
	 */
	public String getPlusIntegral() {
		return plusIntegral;
	}
	public void setPlusIntegral(String plusIntegral) {
		this.plusIntegral = plusIntegral;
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
	 * 当前中奖用户标识
	 * @return
	 */
	public String getCurrentUserId() {
		return currentUserId;
	}
	public void setCurrentUserId(String currentUserId) {
		this.currentUserId = currentUserId;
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
	 * 系统时间
	 * @return
	 */
	public String getSystemTime() {
		return systemTime;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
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
		// 0 marks that the flattened form holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order defines the Parcel layout; it must match the read order in the Parcel
		// constructor field for field, or values land in the wrong fields.
		dest.writeString(activityId);
		dest.writeString(giftId);
		dest.writeString(giftTitle);
		dest.writeString(giftPicture);
		dest.writeString(giftDescription);
		dest.writeString(plusIntegral);
		dest.writeString(startIntegral);
		dest.writeString(currentIntegral);
		dest.writeString(currentUserId);
		dest.writeString(currentCount);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(systemTime);
		dest.writeString(activityState);
		dest.writeString(commentCount);
	}
	public IntegralActivity(){
		
	}
	/**
	 * Reads the fifteen strings in exactly the order writeToParcel wrote them; CREATOR rebuilds
	 * objects only through this constructor.
	 */
	IntegralActivity(Parcel in){
		activityId = in.readString();
		giftId = in.readString();
		giftTitle = in.readString();
		giftPicture = in.readString();
		giftDescription = in.readString();
		plusIntegral = in.readString();
		startIntegral = in.readString();
		currentIntegral = in.readString();
		currentUserId = in.readString();
		currentCount = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		systemTime = in.readString();
		activityState = in.readString();
		commentCount = in.readString();
	}
	/**
	 * Android looks up this static field by the name CREATOR when unparceling; the creator object
	 * calls the Parcel constructor above.
	 */
	public static final Parcelable.Creator<IntegralActivity> CREATOR = new IntegralActivityCreator();
}
