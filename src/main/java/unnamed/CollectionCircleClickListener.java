/*
 * Handles taps on collected circles: it finds the tapped circle's id and has the collection screen
 * send a circle detail request with the user and device ids.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MyCollectionActivity;

public class CollectionCircleClickListener implements AdapterView.OnItemClickListener{
	
	final MyCollectionActivity activity;
	
	public CollectionCircleClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String userId = AppUtils.getUserIdOrEmpty(activity);
		String imeiCode = AppUtils.getDeviceId(activity);
    	// Uses the row id, cast to int, as the index into the circle list, not the position.
    	String circleId = ((CircleItem) MyCollectionActivity.getCircleItems(activity).get((int) id)).getCircleId();
    	activity.launchRequest(RequestFactory.circleDetailRequest(userId, imeiCode, circleId));
	}
}
