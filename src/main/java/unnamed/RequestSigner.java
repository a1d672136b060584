/*
 * Signs a parameter map by creating a new ParamSigner for the given context on every call. Because
 * the method is synchronized, concurrent callers sign one at a time.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class RequestSigner {
    private static boolean loaded = false;
    private static boolean enabled = false;

    public synchronized static String sign(Context ctx, Map<String, String> params) {
        ParamSigner requestManager = new ParamSigner(ctx);
        return requestManager.sign(params);
    }
}
