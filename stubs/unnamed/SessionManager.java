// Stand-in for the Alipay SDK's result store: holds the result text of the last web pay or auth
// page. Both results it makes say cancelled (resultStatus 6001), as no payment is made here.
package unnamed;

class SessionManager {
	private static String result;

	static void setResult(String value) {
		result = value;
	}

	/** The result a closed pay page leaves: cancelled by the user. */
	static String createResult() {
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	/** The result a cancelled auth page leaves. */
	static String getCancelResult() {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
