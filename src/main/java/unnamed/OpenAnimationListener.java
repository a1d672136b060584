/*
 * Animation listener that sets the chat list activity's popup flag to shown once the animation
 * ends; start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalnovia.skycover.activity.ChatListActivity;

/**
 * When the anchor's open animation ends, marks the popup as shown.
 */
public class OpenAnimationListener implements Animation.AnimationListener {
	final ChatListActivity activity;

	public OpenAnimationListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag is set only at the end, so it is not set while the animation runs.
		ChatListActivity.setPopupVisible(activity, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
