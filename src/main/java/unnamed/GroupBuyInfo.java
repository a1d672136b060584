/*
 * Read-only record of a collected group-buy deal. Its private string fields have getters only and
 * are filled from outside through serialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * 收藏的团购
 */
public class GroupBuyInfo implements Serializable {

	/**
	 * A fixed UID keeps earlier serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String businessId;
	private String dealId;
	private String title;
	private String description;
	private String sImageUrl;
	private String currentPrice;
	private String listPrice;
	private String purchaseCount;

	public String getBusinessId() {
		return businessId;
	}

	public String getDealId() {
		return dealId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the sImageUrl field as it stands.
	 */
	public String getsImageUrl() {
		return sImageUrl;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getListPrice() {
		return listPrice;
	}

	public String getPurchaseCount() {
		return purchaseCount;
	}
}
