/*
 * Parses the raw payment result once, in the constructor, into three fields. parse and parseResult
 * can run it again and give the same values.
 */
package unnamed;

/**
 * 支付宝支付结果：原始结果形如 resultStatus={9000};memo={...};result={...}。
 * resultStatus 为 9000 代表支付成功，8000 代表结果确认中，其余为失败。
 */
public class PaymentResult {

	private final String rawResult;
	private String resultStatus;
	private String result;
	private String memo;

	public PaymentResult(String rawResult) {
		this.rawResult = rawResult;
		parse();
	}

	/**
	 * Reads the three members of the raw result; a missing member stays null.
	 */
	public void parse() {
		if (rawResult == null) {
			return;
		}
		// A value containing ";" is cut by the split; its first piece then lacks the closing brace
		// and yields null.
		for (String part : rawResult.split(";")) {
			// resultStatus is tested first because it also starts with "result". In the other
			// order a status part would reach the result branch, and getValue would return null
			// for it.
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			}
		}
	}

	public void parseResult() {
		parse();
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix) || !content.endsWith("}")) {
			return null;
		}
		// For example, "memo={ok}" gives "ok" and "memo={}" gives an empty string.
		return content.substring(prefix.length(), content.length() - 1);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	@Override
	public String toString() {
		// Members that were never found print as null.
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
