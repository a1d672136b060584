/*
 * Handles a tap on an activity-notice item. It first logs a click event through the analytics
 * agent, tagged with the item's content id, and then opens the notice detail screen. The item's
 * URL, title, id, picture and two flags go to that screen as extras. The adapter supplies the
 * Context for both the event and the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.ActiveNoticeDetailHtml;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

class ActiveNoticeClickListener implements View.OnClickListener {

    final ContentItem item;
    final ActiveNoticeAdapter adapter;

    ActiveNoticeClickListener(ActiveNoticeAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        Map<String, String> params = new HashMap();
        params.put("通知id", item.contentId);
        params.put("versionInfo", "skycover");
        // The event is logged before the activity starts, so the tap is counted even if the launch
        // itself throws.
        AIClickAgent.onEvent(adapter.context, "小区驿站-活动通知点击", "2", params);


        Intent intent = new Intent(adapter.context, ActiveNoticeDetailHtml.class);
        intent.putExtra("url", item.contentUrl);
        intent.putExtra("contentTitle", item.contentTitle);
        intent.putExtra("contentId", item.contentId);

        intent.putExtra("imageUrl", item.contentPic);
        intent.putExtra("collectFlag", item.collectFlag);
        intent.putExtra("complaintFlag", item.complaintFlag);

        adapter.context.startActivity(intent);
    }

}
