// Stand-in for the JPush push SDK: an in-memory push client. It connects nowhere; the alias,
// tags, quiet hours, stopped state and notification builders set by the app are kept here and
// can be read back.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<String>();
    /** Quiet hours as {startHour, startMinute, endHour, endMinute}; null when none were set. */
    private static int[] silenceTime;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only sets a flag in this stub, whereas JPush's init starts its push service.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Only flips a flag in this stub, read by deliver(), whereas JPush's stopPush shuts its push
     * service down.
     */
    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * As JPush does: a null alias or null tags leave that value as it was, an empty one clears it.
     * The callback is told code 0 on the main thread.
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
            final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias.length() == 0 ? null : newAlias;
        }
        if (newTags != null) {
            tags = new LinkedHashSet<String>(newTags);
        }
        // In this stub the callback always gets code 0 and is posted to the main looper rather
        // than run inline; JPush reports its server's result code, which can be an error.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[] {startHour, startMinute, endHour, endMinute};
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /**
     * What the JPush service does here: sends the app's receiver (the manifest's JPush intent
     * filter) one of the JPush intents with its extras; nothing while push is stopped.
     */
    public static void deliver(Context context, String action, android.os.Bundle extras) {
        if (stopped) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static int[] getSilenceTime() {
        return silenceTime;
    }

    public static BasicPushNotificationBuilder getDefaultPushNotificationBuilder() {
        return defaultBuilder;
    }

    public static BasicPushNotificationBuilder getPushNotificationBuilder(Integer id) {
        return builders.get(id);
    }
}
