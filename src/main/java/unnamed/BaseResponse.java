/*
 * Has only getters, so its fields keep their defaults (null and 0) unless set by reflection or
 * deserialization. Callers compare getResultCode for success and use page and total for paging.
 */
package unnamed;

import java.io.Serializable;

/**
 * The common part of the neighbourhood and business replies: result code ("0000" is success),
 * its text, and the page reached out of the total.
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String resultDesc;
	private int page;
	private int total;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public int getPage() {
		return page;
	}

	public int getTotal() {
		return total;
	}
}
