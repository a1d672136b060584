/*
 * Serializable record of one review: its text, type, time and state, the author's id and UserInfo,
 * the quoted user's id and name, a source marker, a uuid and the bId field. All fields are plain
 * and reached through getters and setters.
 */
package unnamed;

import java.io.Serializable;

public class ReviewInfo implements Serializable{
	/**
	 * Changing this value makes ReviewInfo objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7920319688205887950L;

	private String dataFrom;
	private String uuid;
	private String quoteUserId;
	private String quoteUserName;
	private String reviewType;
	
	/**
	 * Accessors keep the field's lower-case b, getbId and setbId, so code calling getBId will not
	 * find them.
	 */
	private String bId;//评论id
	private String review;
	private String reviewTime;
	private String reviewUserId;
	private String state;
	/**
	 * Held as a whole object, so a non-null user must itself be Serializable or serializing a
	 * ReviewInfo throws NotSerializableException.
	 */
	private UserInfo user;
	public String getDataFrom() {
		return dataFrom;
	}
	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getQuoteUserId() {
		return quoteUserId;
	}
	public void setQuoteUserId(String quoteUserId) {
		this.quoteUserId = quoteUserId;
	}
	public String getQuoteUserName() {
		return quoteUserName;
	}
	public void setQuoteUserName(String quoteUserName) {
		this.quoteUserName = quoteUserName;
	}
	public String getReviewType() {
		return reviewType;
	}
	public void setReviewType(String reviewType) {
		this.reviewType = reviewType;
	}
	public String getbId() {
		return bId;
	}
	public void setbId(String bId) {
		this.bId = bId;
	}
	public String getReview() {
		return review;
	}
	public void setReview(String review) {
		this.review = review;
	}
	public String getReviewTime() {
		return reviewTime;
	}
	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}
	public String getReviewUserId() {
		return reviewUserId;
	}
	public void setReviewUserId(String reviewUserId) {
		this.reviewUserId = reviewUserId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
}
