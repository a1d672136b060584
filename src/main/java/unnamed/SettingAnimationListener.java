/*
 * Animation listener that calls setPushEnabled with true on the setting activity once the
 * animation ends; start and repeat events are ignored, so the flag changes only at the end.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalnovia.skycover.activity.SettingActivity;

@SuppressWarnings({"all", "resource"})
public class SettingAnimationListener implements Animation.AnimationListener {
    final SettingActivity activity;

    public SettingAnimationListener(
        SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SettingActivity.setPushEnabled(activity, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
