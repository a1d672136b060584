/*
 * Handles a tap on a contact-group row by showing a CallPhoneDialog filled with the group's
 * number. It then records one usage event with MobclickAgent and one with AIClickAgent.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.utils.view.CallPhoneDialog;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CallPhoneClickListener implements View.OnClickListener {

    final ContactGroupListAdapter adapter;
    final ContactGroupInfo group;

    CallPhoneClickListener(ContactGroupListAdapter adapter, ContactGroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        CallPhoneDialog callphonedialog = new CallPhoneDialog(adapter.context, 0);
        callphonedialog.show();
        // The number is set after show(), on the dialog that is already visible.
        callphonedialog.setPhoneText(group.getContactNumber());
//用于统计常用号码其他选项的使用次数
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("常用号码", "其他");
        MobclickAgent.onEvent(adapter.context, "telephone", map3);
        // The same map is reused. versionInfo is added after the MobclickAgent call, so only the
        // AIClickAgent call is made with both entries present.
        map3.put("versionInfo", "skycover");
        AIClickAgent.onEvent(adapter.context, "常用号码-其他", "2", map3);
    }
}
