package unnamed;

import java.io.Serializable;

/**
 * Whole reply of a simple action (collect/uncollect); only the result code is read.
 */
public class DataModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
