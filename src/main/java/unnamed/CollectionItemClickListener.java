/*
 * Handles taps on collected businesses by sending a collected-business request with user, device,
 * community and city ids plus the tapped row holder's text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MyCollectionActivity;

public class CollectionItemClickListener implements AdapterView.OnItemClickListener{
	
	final MyCollectionActivity activity;
	
	public CollectionItemClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The row view's tag must be a BusinessViewHolder; the key sent comes from it, not from
		// the adapter data.
		BusinessViewHolder holder =(BusinessViewHolder) view.getTag();
		String userName = AppUtils.getUserIdOrEmpty(activity);
		String imeiCode = AppUtils.getDeviceId(activity);
		String organCode = AppUtils.getChoseCommunityId(activity);
		String organId = AppUtils.getCityId(activity);
		
		activity.launchRequest(RequestFactory.collectedBusinessRequest(userName, imeiCode, holder.text, organCode, organId));
	}
}
