// Stand-in for the ShareSDK share SDK: hands out share targets that reach no service.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Empty in this stub, whereas ShareSDK's initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static void logApiEvent(String api, int result) {
    }
}
