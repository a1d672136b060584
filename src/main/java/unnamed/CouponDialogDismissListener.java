/*
 * Click handler that closes the rules popup held by the coupons activity, which it reaches through
 * a static accessor on that activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnovia.skycover.activity.CouponsActivity;

public class CouponDialogDismissListener implements OnClickListener {
	final CouponsActivity activity;

	public CouponDialogDismissListener(final CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CouponsActivity.getRulesPopup(activity).dismiss();
	}

}
