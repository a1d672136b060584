/*
 * Gson fills this head from a reply, so callers get the result code and error message from one
 * getter each, whichever key spelling arrived.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "head" of a server reply. Replies spell the keys both ways (resultCode/resultcode,
 * errormsg/errorMsg); either fills the same field.
 */
public class ResponseHead {

	@SerializedName(value = "resultcode", alternate = {"resultCode"})
	private int resultcode;
	@SerializedName(value = "errormsg", alternate = {"errorMsg"})
	private String errormsg;

	/** Never null: a reply without the key reads as 0. */
	public Integer getResultcode() {
		// The int field is boxed on return.
		return resultcode;
	}

	public String getErrormsg() {
		return errormsg;
	}
}
