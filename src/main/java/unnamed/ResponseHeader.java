/*
 * Holds the reply head as strings, so a missing key reads as null rather than 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "head" of a server reply with the result code kept as text. resultCode and resultcode are
 * separate keys; callers read whichever one is set.
 */
public class ResponseHeader {

	/**
	 * Without SerializedName each field matches only its own exact key, so a reply that uses one
	 * spelling leaves the other field null.
	 */
	private String resultCode;
	private String resultcode;
	@SerializedName(value = "errormsg", alternate = {"errorMsg"})
	private String errormsg;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultcode() {
		return resultcode;
	}

	public String getErrormsg() {
		return errormsg;
	}
}
