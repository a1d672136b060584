/*
 * Read-only holder of a listing's rental information, all as strings. Without setters or a
 * constructor the fields are filled only by deserialization or reflection, and any field not
 * supplied stays null.
 */
package unnamed;

import java.io.Serializable;

/**
 * 出租信息：联系人、电话、付款方式、出租方式、房屋状态
 */
public class RentInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contactName;
	private String contactTel;
	private String payType;
	private String rentType;
	private String houseStatus;

	public String getContactName() {
		return contactName;
	}

	public String getContactTel() {
		return contactTel;
	}

	public String getPayType() {
		return payType;
	}

	public String getRentType() {
		return rentType;
	}

	public String getHouseStatus() {
		return houseStatus;
	}
}
