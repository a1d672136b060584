/*
 * Opens the group-buy detail screen for a tapped collected deal, logging its title, deal id and
 * business id and passing the business and deal ids as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.GroudDetailActivity;
import com.jalnovia.skycover.activity.MyCollectionActivity;

public class CollectionGroupClickListener implements AdapterView.OnItemClickListener{
	
	final MyCollectionActivity activity;
	
	public CollectionGroupClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each adapter row must hold a GroupBuyInfo; the cast is not checked against any other
		// type.
		final  GroupBuyInfo buyInfo = (GroupBuyInfo) parent.getItemAtPosition(position);
		AppLog.logDebug("onItem", buyInfo.getTitle());
		AppLog.logDebug("dealId", buyInfo.getDealId());
		AppLog.logDebug("businessId", buyInfo.getBusinessId());
		
		Intent groudDetail = new Intent();
		groudDetail.setClass(activity, GroudDetailActivity.class);
		groudDetail.putExtra("businessId", buyInfo.getBusinessId());
		groudDetail.putExtra("dealId", buyInfo.getDealId());
		activity.startActivity(groudDetail);
	}
}
