/*
 * Write-only request head. Setters fill action, result code and error message, and Gson reads the
 * private fields directly when serializing, so no getters are needed.
 */
package unnamed;

import java.io.Serializable;

/**
 * The "head" of a request built as an object and written with Gson.
 */
public class HeadBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String action;
	private String resultCode;
	private String errorMsg;

	public void setAction(String action) {
		this.action = action;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
