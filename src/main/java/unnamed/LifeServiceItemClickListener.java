/*
 * Opens the life service at one grid position in LifeServiceHTMLActivity and records the tap with
 * the statistics agent. The position is fixed when the listener is made, but each lookup reads the
 * activity's current service list, so that list must still hold the index when the tap happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.LifeServiceActivity;
import com.jalnovia.skycover.activity.GridViewAdapter;
import com.jalnovia.skycover.activity.LifeServiceHTMLActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class LifeServiceItemClickListener implements android.view.View.OnClickListener {
    final int position;
    final GridViewAdapter adapter;

    public LifeServiceItemClickListener(final GridViewAdapter adapter, final int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(final View v) {
	Intent intent = new Intent(this.adapter.activity, LifeServiceHTMLActivity.class);
	intent.putExtra("lifeurl", LifeServiceActivity.getServiceList(this.adapter.activity).get(this.position).url);
	intent.putExtra("serviceName",
		LifeServiceActivity.getServiceList(this.adapter.activity).get(this.position).serviceName);
	this.adapter.activity.startActivity(intent);
	// The statistics event carries the service name under a fixed key plus a versionInfo tag, sent
	// with the event label and the value 2 to AIClickAgent.onEvent.
	HashMap<String, String> mHashMap = new HashMap<String, String>();
	mHashMap.put("生活服务编码", LifeServiceActivity.getServiceList(this.adapter.activity).get(this.position).serviceName);
	mHashMap.put("versionInfo", "skycover");
	AIClickAgent.onEvent(this.adapter.activity, "首页-生活服务页-点击一项生活服务", "2", mHashMap);
    }
}
