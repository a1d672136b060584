/*
 * Gson fills this from the head of a reply; the alternate key names let either casing land in the
 * same field, and both result-code getters read that one field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "head" of a reply with the result code as a number; either spelling of the key fills it.
 */
public class PreferentialResponseHeader {

	@SerializedName(value = "resultCode", alternate = {"resultcode"})
	private int resultCode;
	@SerializedName(value = "errormsg", alternate = {"errorMsg"})
	private String errormsg;

	public int getResultCode() {
		return resultCode;
	}

	public int getResultcode() {
		return resultCode;
	}

	public String getErrormsg() {
		return errormsg;
	}
}
