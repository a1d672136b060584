/*
 * Handles main-thread messages for the boutique detail screen. A what of 1 refreshes the state and
 * shows a download-error toast. A 2 resets the adapter type to 0 and redraws the list, and a 3
 * shows a toast about ranking. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.skycover.activity.BoutiqueDetailActivity;

public class BoutiqueDetailHandler extends Handler {

    final BoutiqueDetailActivity activity;

    public BoutiqueDetailHandler(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BoutiqueDetailActivity.refreshState(activity);
                Toast.makeText(activity, "下载异常！", Toast.LENGTH_LONG).show();
                break;
            case 2:
                // The type must be set before notifyDataSetChanged so the redraw uses it.
                activity.adapter.setType(0);
                activity.adapter.notifyDataSetChanged();
                break;
            case 3:
                Toast.makeText(activity, "暂未提供排名", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
