/*
 * Serializable business record read through getters. callSum and reviewCount are the only fields
 * with setters, so they are the only ones updated after loading. Coordinates are doubles, the
 * score is a float and the distance is a string.
 */
package unnamed;

import java.io.Serializable;

/**
 * A business of the convenience (neighbourhood services) list. Two are equal when their bId is.
 */
public class Company implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bId;
	private String bName;
	private String address;
	private String phone;
	private String businessHours;
	private String businessScope;
	private String secondLevel;
	private String distance;
	private String picId;
	private String picUrl;
	private String pictureUrl;
	private String pictureSmallUrl;
	private String createUserId;
	private double latitude;
	private double longitude;
	private float score;
	private int callSum;
	private int reviewCount;
	private boolean isCoupon;
	private boolean isGroupon;

	/**
	 * The lower-case b in getbId and getbName follows the field names bId and bName.
	 */
	public String getbId() {
		return bId;
	}

	public String getbName() {
		return bName;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public String getSecondLevel() {
		return secondLevel;
	}

	public String getDistance() {
		return distance;
	}

	public String getPicId() {
		return picId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getPictureSmallUrl() {
		return pictureSmallUrl;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getScore() {
		return score;
	}

	public int getCallSum() {
		return callSum;
	}

	/**
	 * No check is made, so negative or stale counts are stored as given.
	 */
	public void setCallSum(int callSum) {
		this.callSum = callSum;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public boolean isCoupon() {
		return isCoupon;
	}

	public boolean isGroupon() {
		return isGroupon;
	}

	@Override
	public boolean equals(Object o) {
		// A record with a null bId is unequal to everything, including itself, so List.contains
		// and indexOf never find it.
		return o instanceof Company && bId != null && bId.equals(((Company) o).bId);
	}

	@Override
	public int hashCode() {
		// Matches equals: the same bId gives the same hash, and every null id hashes to 0.
		return bId == null ? 0 : bId.hashCode();
	}
}
