/*
 * Animation listener holding the list fragment. Only the end callback acts, clearing popupShowing,
 * so the flag still reads true while the animation runs.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * When the filter arrow's close animation ends, marks the type popup as hidden.
 */
class PopupHideAnimationListener implements Animation.AnimationListener {
	final SecondLevelListFragment fragment;

	PopupHideAnimationListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.popupShowing = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
