package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

/**
 * When the cart icon's bounce-in ends, starts the fly-to-cart set on the same view.
 */
public class ShopHintBounceListener implements Animation.AnimationListener {
	final ShopHomePageActivity activity;
	final View view;
	final AnimationSet next;

	public ShopHintBounceListener(ShopHomePageActivity activity, View view, AnimationSet next) {
		this.activity = activity;
		this.view = view;
		this.next = next;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.startAnimation(next);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
