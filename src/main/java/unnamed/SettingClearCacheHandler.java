/*
 * Handles messages for the settings screen: code 4 shows a short toast and closes the clear cache
 * dialog, and every other code is ignored. The no-argument Handler constructor binds it to the
 * looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.skycover.activity.SettingActivity;

@SuppressWarnings({"all", "resource"})
public class SettingClearCacheHandler extends Handler {
    final SettingActivity activity;

    public SettingClearCacheHandler(
        SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 4:
            // image cache has been cleared
            Toast.makeText(activity.getApplicationContext(), "\u6E05\u7A7A\u56FE\u7247\u7F13\u5B58\u5B8C\u6210", Toast.LENGTH_SHORT).show();
            SettingActivity.closeClearCacheDialog(activity);
            break;

        default:
            break;
        }
    }
}
