/*
 * Forwards a tag and message unchanged to AppLog.logDebug.
 */
package unnamed;

/**
 * Debug log of the sale screens; like AppLog, written only when the test server is in use.
 */
public class LogUtil {
	public static void log(String tag, String msg) {
		AppLog.logDebug(tag, msg);
	}
}
