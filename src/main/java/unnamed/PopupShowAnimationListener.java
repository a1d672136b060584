/*
 * Animation listener holding the list fragment. Only the end callback acts, setting popupShowing,
 * so the flag still reads false while the open animation runs.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * When the filter arrow's open animation ends, marks the type popup as shown.
 */
class PopupShowAnimationListener implements Animation.AnimationListener {
	final SecondLevelListFragment fragment;

	PopupShowAnimationListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.popupShowing = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
