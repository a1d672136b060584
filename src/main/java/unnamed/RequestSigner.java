package unnamed;

import android.content.Context;

import java.util.Map;

public class RequestSigner {
    private static boolean loaded = false;
    private static boolean enabled = false;

    public synchronized static String sign(Context ctx, Map<String, String> params) {
        RequestManager2 requestManager = new RequestManager2(ctx);
        return requestManager.sign(params);
    }
}
