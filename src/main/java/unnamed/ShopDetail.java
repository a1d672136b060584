/*
 * Response bean for one shop: a company record, a collection flag, deal items, reviews and
 * appraisal counts, on top of whatever BaseResponse carries. Getters return the stored list
 * references directly, with no copying.
 */
package unnamed;

import java.util.List;

public class ShopDetail extends BaseResponse {

	/**
	 * Changing this value makes previously serialized instances fail Java deserialization.
	 */
	private static final long serialVersionUID = -8384882307997228516L;
	private Company commpany;
	private boolean isCollection;
	private List<DealItem> otoList;
	private List<ReviewInfo>reviewList;
	private List<AppraiseCountItem>appraiseCount;

	public List<ReviewInfo> getReviewList() {
		return reviewList;
	}

	public void setReviewList(List<ReviewInfo> reviewList) {
		this.reviewList = reviewList;
	}

	public List<AppraiseCountItem> getAppraiseCount() {
		return appraiseCount;
	}

	public void setAppraiseCount(List<AppraiseCountItem> appraiseCount) {
		this.appraiseCount = appraiseCount;
	}

	public Company getCommpany() {
		return commpany;
	}

	public void setCommpany(Company commpany) {
		this.commpany = commpany;
	}

	/**
	 * The accessors are named isCollection and setCollection, so accessor-based tools see a
	 * property called collection, while field-based tools see isCollection.
	 */
	public boolean isCollection() {
		return isCollection;
	}

	public void setCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}

	public List<DealItem> getOtoList() {
		return otoList;
	}

	public void setOtoList(List<DealItem> otoList) {
		this.otoList = otoList;
	}

}
