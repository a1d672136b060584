/*
 * AnimationListener that reacts only to the end of an animation: it calls ChatListActivity's
 * static setPopupVisible with false for the activity it holds. Start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalnovia.skycover.activity.ChatListActivity;

/**
 * When the anchor's close animation ends, marks the popup as hidden.
 */
public class CloseAnimationListener implements Animation.AnimationListener {

	final ChatListActivity activity;

	public CloseAnimationListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag is cleared at the end, not the start, so the popup still counts as shown while
		// the animation runs.
		ChatListActivity.setPopupVisible(activity, false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
