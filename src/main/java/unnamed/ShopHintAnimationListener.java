/*
 * Adds nothing to ZoomOutAnimationListener except typing the activity as ShopHomePageActivity; the
 * view is still set to GONE when the animation ends.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

/**
 * When the shop page's fly-to-cart set ends, hides the hint it moved, as on the goods page.
 */
public class ShopHintAnimationListener extends ZoomOutAnimationListener {

	public ShopHintAnimationListener(ShopHomePageActivity activity, View view) {
		super(activity, view);
	}
}
