/*
 * Animation listener that acts only at the end of the animation, hiding the view it was given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * When the fly-to-cart set ends, hides the cart icon it moved.
 */
public class ZoomOutAnimationListener implements Animation.AnimationListener {
	final Activity activity;
	final View view;

	public ZoomOutAnimationListener(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the view also stops taking space in the layout once the
		// last frame has run.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
