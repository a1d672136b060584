/*
 * Chains two animations on one view: set on the first one, it starts next when that one ends.
 * Start and repeat events are ignored, so next begins only at the first animation's final end.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * When the cart icon's bounce-in ends, starts the fly-to-cart set on the same view.
 */
public class BounceInAnimationListener implements Animation.AnimationListener {

	final Activity activity;
	final View view;
	final AnimationSet next;

	public BounceInAnimationListener(Activity activity, View view, AnimationSet next) {
		this.activity = activity;
		this.view = view;
		this.next = next;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// startAnimation replaces any animation the view is still running.
		view.startAnimation(next);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
