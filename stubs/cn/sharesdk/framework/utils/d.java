// Stand-in for the ShareSDK SDK: its logger, which writes to the Android log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void w(Throwable t) {
        Log.w("ShareSDK", t);
    }
}
