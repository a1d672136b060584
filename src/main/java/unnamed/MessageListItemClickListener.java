/*
 * Opens a tapped notice: it records a click event with the notice id, marks the notice read for
 * the current user in the database, redraws the list, then starts the message detail page with the
 * notice's id, name, content, add time and sign.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MessageHtmlDetail;
import com.jalnovia.skycover.activity.MessageListActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

public class MessageListItemClickListener implements AdapterView.OnItemClickListener {

    final MessageListActivity activity;

    public MessageListItemClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {

        // Reads the item through the activity's list view by position; a null result ends the tap
        // with no event, no marking and no navigation.
        Notice n = (Notice) MessageListActivity.getListView(activity)
                .getItemAtPosition(pos);
        if (n == null) {
            return;
        }
    		
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("公告id", n.id);
        map1.put("versionInfo", "skycover");
        AIClickAgent.onEvent(MessageListActivity.getContext(activity), "小区公告列表点击", "2", map1);
        
        
        // mark the notice as read before opening its detail page
        MessageListActivity.markNoticeRead(activity, activity.database, activity.userId, n.id);
        // Redraws after the database update so rows reflect the new read state.
        MessageListActivity.getAdapter(activity).notifyDataSetChanged();

        Intent mNoticeDetailActivity = new Intent(activity, MessageHtmlDetail.class);
        mNoticeDetailActivity.putExtra("id", n.id);
        mNoticeDetailActivity.putExtra("noticename", n.noticename);
        mNoticeDetailActivity.putExtra("content", n.content);
        // The add time is sent under the key endtime.
        mNoticeDetailActivity.putExtra("endtime", n.addtime);
        mNoticeDetailActivity.putExtra("sign", n.sign);

        activity.startActivity(mNoticeDetailActivity);
    }
}
