/*
 * Serializable holder for one offer of a shop, with plain getters and setters. dataType holds the
 * type code as text, and referId is the id of the deal or coupon it points to.
 */
package unnamed;

import java.io.Serializable;

/**
 * One group deal ("1") or coupon ("2") offered by a shop, from the shop detail's otoList.
 */
public class DealItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dataType;
	private String referId;
	private String title;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getReferId() {
		return referId;
	}

	public void setReferId(String referId) {
		this.referId = referId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
