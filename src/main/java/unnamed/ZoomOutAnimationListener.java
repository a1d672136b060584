package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

/**
 * When the fly-to-cart set ends, hides the cart icon it moved.
 */
public class ZoomOutAnimationListener implements Animation.AnimationListener {
	final GoodBasicInfoActivity activity;
	final View view;

	public ZoomOutAnimationListener(GoodBasicInfoActivity activity, View view) {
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
