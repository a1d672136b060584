/*
 * Handles a tap on a service-template row by adding that template to the chat's message adapter,
 * sending a click statistics event and redrawing the message list. It keeps no state of its own:
 * the template list and the adapter are both reached through static ChatActivity accessors on the
 * held activity. ChatActivity.onTemplateSelected runs last, after the adapter has been refreshed
 * and notified.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击服务模板触发事件
 *
 */
public class BookServiceClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;


    public BookServiceClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.v(ChatActivity.getTag(), "刷新界面");
        //服务模板列表不为空、点击位置在size之内
        if (ChatActivity.getAppointmentData(activity) != null && ChatActivity.getAppointmentData(activity).size() > position) {
            ChatActivity.getAdapter(activity).addBookServices(ChatActivity.getAppointmentData(activity).get(position));
            Log.v(ChatActivity.getTag(), "appointmentData.get(position).bookServices--->"
                    +ChatActivity.getAppointmentData(activity).get(position).templetName);
            //点击统计
            Map<String, String> map = new HashMap<String, String>();
            // The event carries the tapped template's ID plus a fixed versionInfo value, and the
            // "2" argument is passed through unchanged.
            map.put("服务模板ID", ChatActivity.getAppointmentData(activity).get(position).templetId);
            map.put("versionInfo", "skycover");
            AIClickAgent.onEvent(activity,
                    "预约界面-点击服务模板", "2", map);
            com.jalnovia.easemob.chat.adapter.MessageAdapter mContentAdapter = ChatActivity.getAdapter(activity);
            // Both calls go to the same adapter that received the template above, so the list
            // redraw includes the addition.
            mContentAdapter.refresh();
            mContentAdapter.notifyDataSetChanged();


            ChatActivity.onTemplateSelected(activity);

        }
    }


}
