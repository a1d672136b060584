/*
 * Handles main-thread messages for the notice-detail screen, and only what 0 has an effect. The
 * first such message builds the share dialog and stores it on the activity through setShareDialog.
 * Later messages call show() on that cached dialog instead of building a new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalnovia.skycover.activity.ActiveNoticeDetailHtml;

public class ActiveNoticeHandler extends Handler {

    final ActiveNoticeDetailHtml activity;

    public ActiveNoticeHandler(ActiveNoticeDetailHtml activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // When no dialog exists yet and the URL is still null, nothing happens, and the
                // next message tries to build the dialog again.
                if (ActiveNoticeDetailHtml.getShareDialog(activity) == null) {
                    String url11 = ActiveNoticeDetailHtml.getUrl(activity);
                    if (url11 != null) {
                        Log.v(activity.TAG, "shareurl----->" + url11.replace("user_id", "fid") + "-----url----->" + ActiveNoticeDetailHtml.getUrl(activity));
                        // Every user_id substring in the page URL becomes fid in the share link,
                        // so a URL ending in ?user_id=5 is shared as ?fid=5. The collect and
                        // complain flags come from the activity.
                        ActiveNoticeDetailHtml.setShareDialog(activity,
                                AppUtils.showShareDialog(activity,
                                        url11.replace("user_id", "fid"),
                                        ActiveNoticeDetailHtml.getContentTitle(activity),
                                        "",
                                        ActiveNoticeDetailHtml.getImageUrl(activity),
                                        ActiveNoticeDetailHtml.getContentId(activity), null, false, ActiveNoticeDetailHtml.canCollect(activity), ActiveNoticeDetailHtml.canComplain(activity))
                        );
                    }
                } else {
                    ActiveNoticeDetailHtml.getShareDialog(activity).show();
                }
                break;
            default:
                break;
        }
    }
}
