/*
 * Holds references to the layouts and text views of one coupon row, together with the
 * SelectCouponAdapter passed at construction.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one coupon row of SelectCouponAdapter.
 */
class CouponViewHolder {

	final SelectCouponAdapter adapter;
	LinearLayout itemLayout;
	LinearLayout typeIconLayout;
	TextView priceText;
	TextView titleText;
	TextView scopeText;
	TextView timeText;
	TextView typeText;

	CouponViewHolder(SelectCouponAdapter adapter) {
		this.adapter = adapter;
	}
}
