/*
 * Only narrows the activity type to ShopHomePageActivity; the view and the next AnimationSet pass
 * unchanged to BounceInAnimationListener, which does the work.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationSet;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

/**
 * When the shop page's cart hint has bounced in, starts its fly-to-cart set, as on the goods page.
 */
public class ShopHintBounceListener extends BounceInAnimationListener {

	public ShopHintBounceListener(ShopHomePageActivity activity, View view, AnimationSet next) {
		super(activity, view, next);
	}
}
