/*
 * Handles main-thread messages for the boutique list. A what of 1 or 2 sets gameType to game or
 * apply and requests that list. A 3 redraws the adapter and shows a download-error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.skycover.activity.BoutiqueActivity;

public class BoutiqueHandler extends Handler {

    final BoutiqueActivity activity;

    public BoutiqueHandler(BoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // gameType is set before the request is launched, so it matches the category being
                // fetched.
                activity.gameType = "game";
                activity.launchRequest(RequestFactory.createBoutiqueRequest("game"));
                break;
            case 2:
                activity.gameType = "apply";
                activity.launchRequest(RequestFactory.createBoutiqueRequest("apply"));
                break;
            case 3:
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "下载异常！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
