/*
 * Read-only product order record with eighteen private text fields, getters and no setters or
 * constructor. Values therefore reach an instance only through a mechanism that writes private
 * fields directly, such as Java deserialization. Amounts, states and times are all kept as strings
 * and are never parsed here.
 */
package unnamed;

import java.io.Serializable;

/**
 * 商品订单详情
 */
public class OrderDetail implements Serializable {

	/**
	 * Kept fixed so that earlier serialized instances stay readable after fields are added;
	 * changing it makes them unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String orderTime;
	private String orderTotal;
	private String realityMoney;
	private String couponName;
	private String couponMoney;
	private String payState;
	private String sendState;
	private String dealState;
	private String payType;
	private String receiverName;
	private String receiverPhone;
	private String orderArea;
	private String orderStreet;
	private String remark;
	private String invType;
	private String invCompany;
	private String invItemName;

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public String getRealityMoney() {
		return realityMoney;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponMoney() {
		return couponMoney;
	}

	public String getPayState() {
		return payState;
	}

	public String getSendState() {
		return sendState;
	}

	public String getDealState() {
		return dealState;
	}

	/**
	 * Spelled getpayType with a lower-case p, unlike the other getters, so renaming it means
	 * updating every caller.
	 */
	public String getpayType() {
		return payType;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public String getOrderArea() {
		return orderArea;
	}

	public String getOrderStreet() {
		return orderStreet;
	}

	public String getRemark() {
		return remark;
	}

	public String getInvType() {
		return invType;
	}

	public String getInvCompany() {
		return invCompany;
	}

	public String getInvItemName() {
		return invItemName;
	}
}
