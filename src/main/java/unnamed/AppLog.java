/*
 * Wrappers over android.util.Log at four levels that write only while ApiConfig.useTestServer is
 * true, so all logging through them is silent otherwise.
 */
package unnamed;

import android.util.Log;

public class AppLog {
    public static void logVerbose(String tag, String msg) {
        if (ApiConfig.useTestServer) {
            Log.v(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (ApiConfig.useTestServer) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (ApiConfig.useTestServer) {
            Log.i(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (ApiConfig.useTestServer) {
            Log.e(tag, msg);
        }
    }
}
