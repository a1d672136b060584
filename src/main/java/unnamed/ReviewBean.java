/*
 * Review record that can only be written: each setter stores its string as given, with no checks,
 * and the class has no getters, so null or empty values pass through unchanged.
 */
package unnamed;

/**
 * 评论内容：被评论的商家 id、引用的用户、评论时间、内容及类型
 */
public class ReviewBean {

	private String bId;
	private String quoteUserId;
	private String reviewTime;
	private String review;
	private String reviewType;

	public void setbId(String bId) {
		this.bId = bId;
	}

	public void setQuoteUserId(String quoteUserId) {
		this.quoteUserId = quoteUserId;
	}

	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public void setReviewType(String reviewType) {
		this.reviewType = reviewType;
	}
}
