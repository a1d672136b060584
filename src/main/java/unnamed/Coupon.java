/*
 * Serializable coupon record with private string fields and getters only, so values come from
 * deserialization and do not change afterwards. Amounts are strings and have to be parsed before
 * any arithmetic.
 */
package unnamed;

import java.io.Serializable;

/**
 * A shop coupon of the user; money and limit in fen.
 */
public class Coupon implements Serializable {

	private static final long serialVersionUID = 1L;
	private String couponId;
	private String couponName;
	private String couponMoney;
	private String orderLimit;
	private String endTime;
	private String publishKey;
	private String publishName;
	private String publishType;
	private String publishTypeName;

	public String getCouponId() {
		return couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	/**
	 * With amounts in fen, a value of "500" stands for 5.00 yuan.
	 */
	public String getCouponMoney() {
		return couponMoney;
	}

	public String getOrderLimit() {
		return orderLimit;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getPublishKey() {
		return publishKey;
	}

	public String getPublishName() {
		return publishName;
	}

	public String getPublishType() {
		return publishType;
	}

	public String getPublishTypeName() {
		return publishTypeName;
	}
}
