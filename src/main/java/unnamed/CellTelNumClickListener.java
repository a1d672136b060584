/*
 * Row click handler for the cell phone-number list. It opens a call dialog showing the row
 * contact's number, then reports the click to MobclickAgent and AIClickAgent, passing the same map
 * object to both.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.CellTelNumAdapter;
import com.jalnovia.skycover.utils.view.CallPhoneDialog;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CellTelNumClickListener implements View.OnClickListener {

    final CellTelNumAdapter adapter;
    final ContactGroupInfo contact;

    public CellTelNumClickListener(CellTelNumAdapter adapter, ContactGroupInfo contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {

        // The context comes from the adapter through CellTelNumAdapter's static getContext.
        CallPhoneDialog phoneDialog = new CallPhoneDialog(CellTelNumAdapter.getContext(adapter), 0);
        phoneDialog.show();
        // The number is set after show() and taken from the contact bound to this row.
        phoneDialog.setPhoneText(contact.getContactNumber());

        // Raw HashMap assigned to a typed variable; only String keys and values are put into it.
        Map<String, String> params = new HashMap();
        params.put("常用号码", "小区");
        // Reported under the event id "telephone".
        MobclickAgent.onEvent(CellTelNumAdapter.getContext(adapter), "telephone", params);

        // versionInfo is added after the Umeng call, so that call is made with only the "常用号码"
        // entry in the map.
        params.put("versionInfo", "skycover");
        // By this point the map holds both entries.
        AIClickAgent.onEvent(CellTelNumAdapter.getContext(adapter), "常用号码-小区", "2", params);
    }

}
