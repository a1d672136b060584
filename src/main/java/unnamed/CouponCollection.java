/*
 * Serializable record of a collected coupon, with private strings and getters only: id, business
 * id, title, description, expiry date and logo URL. Nothing checks the values, and any of them may
 * be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A collected preferential (merchant coupon) of the user.
 */
public class CouponCollection implements Serializable {

	private static final long serialVersionUID = 1L;
	private String couponId;
	private String businessId;
	private String title;
	private String description;
	private String expirationDate;
	private String logoImgUrl;

	public String getCouponId() {
		return couponId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public String getLogoImgUrl() {
		return logoImgUrl;
	}
}
