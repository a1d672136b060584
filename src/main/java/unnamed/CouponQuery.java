/*
 * Serializable request parameters that are set through setters only; with no getters, the fields
 * are read only by serializing or reflecting the whole object. Every field starts null and stays
 * null unless its setter is called, so an unset option is either sent as null or left out,
 * depending on the serializer.
 */
package unnamed;

import java.io.Serializable;

/**
 * The "data" of an order or cart request: who orders, where to, and how it is paid.
 */
public class CouponQuery implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String addrId;
	private String optType;
	private String couponId;
	private String invCompany;
	private String invItemCode;
	private String invType;
	private String isOpen;
	private String orderArea;
	private String orderStreet;
	private String orderType;
	private String remark;
	private String payType;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setInvCompany(String invCompany) {
		this.invCompany = invCompany;
	}

	public void setInvItemCode(String invItemCode) {
		this.invItemCode = invItemCode;
	}

	public void setInvType(String invType) {
		this.invType = invType;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setOrderArea(String orderArea) {
		this.orderArea = orderArea;
	}

	public void setOrderStreet(String orderStreet) {
		this.orderStreet = orderStreet;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The setter is named setpayType with a lower-case p, so callers must use that exact name, and
	 * tools that look for setPayType will not find it.
	 */
	public void setpayType(String payType) {
		this.payType = payType;
	}
}
