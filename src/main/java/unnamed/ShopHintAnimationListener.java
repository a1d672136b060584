package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

/**
 * When the fly-to-cart set ends, hides the cart icon it moved.
 */
public class ShopHintAnimationListener implements Animation.AnimationListener {
	final ShopHomePageActivity activity;
	final View view;

	public ShopHintAnimationListener(ShopHomePageActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
