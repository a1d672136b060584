/*
 * Handles taps on coupon list rows; a tap opens the confirm dialog filled with the tapped coupon,
 * but only while the activity's current tab is 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnovia.skycover.activity.CouponsActivity;

public class CouponItemClickListener implements OnItemClickListener {
	final CouponsActivity activity;

	public CouponItemClickListener(final CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		if (CouponsActivity.getCurrentTab(activity) == 0) {
			Coupon coupon = (Coupon) adapterView.getItemAtPosition(pos);
			// The dialog is shown first and then given the coupon read from the adapter at the
			// tapped position.
			CouponsActivity.getConfirmDialog(activity).show();
			CouponsActivity.getConfirmDialog(activity).setValue(coupon);
		}
	}

}
