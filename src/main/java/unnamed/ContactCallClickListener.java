/*
 * On a tap of the contact card, opens a call dialog preset with the fragment's contact number and
 * records the tap with two analytics agents.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.utils.view.CallPhoneDialog;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ContactCallClickListener implements View.OnClickListener {
	final BuildingContactFragment fragment;

	ContactCallClickListener(BuildingContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CallPhoneDialog dialog = new CallPhoneDialog(fragment.getActivity(),0);
		dialog.show();
		dialog.setPhoneText(fragment.contact.getContactNumber());
		// Both agents get the same map, but versionInfo is added only after the first call, so
		// only the second agent receives it.
		Map<String, String> event = new HashMap<String, String>();
		event.put("常用号码", "楼长");
	    MobclickAgent.onEvent(fragment.getActivity(), "telephone",event);
	    event.put("versionInfo", "skycover");
	    AIClickAgent.onEvent(fragment.getActivity(), "常用号码-楼长", "2", event);
	}
}
