/*
 * Handler that reveals badges on the community service screen. Message code 0 shows the message
 * badge, 1 shows the consulting badge, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.CommunityServiceActivity;

public class CommunityServiceVisibilityHandler extends Handler {
    final CommunityServiceActivity activity;

    public CommunityServiceVisibilityHandler(CommunityServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Only visibility is set here, and nothing in this handler hides a badge again.
                CommunityServiceActivity.getMessageBadge(this.activity).setVisibility(View.VISIBLE);
                return;
            case 1:
                CommunityServiceActivity.getConsultingBadge(this.activity).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
