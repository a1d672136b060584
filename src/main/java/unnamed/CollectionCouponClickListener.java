/*
 * Opens the coupon detail screen for a tapped collected coupon, logging its title and ids first
 * and passing the business id and coupon id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MyCollectionActivity;
import com.jalnovia.skycover.activity.PreferentialDetailActivity;

public class CollectionCouponClickListener implements AdapterView.OnItemClickListener{
	
	final MyCollectionActivity activity;
	
	public CollectionCouponClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		final CouponCollection coupon = (CouponCollection) parent.getItemAtPosition(position);
		AppLog.logDebug("onItem", coupon.getTitle());
		AppLog.logDebug("couponId", coupon.getCouponId());
		AppLog.logDebug("businessId", coupon.getBusinessId());
		
		// The detail screen gets only the two ids; the title is logged but not passed on.
		Intent preferential = new Intent();
		preferential.setClass(activity, PreferentialDetailActivity.class);
		preferential.putExtra("businessId", coupon.getBusinessId());
		preferential.putExtra("couponId",coupon.getCouponId() );		
		activity.startActivity(preferential);
	}
}
