/*
 * Flips the expand flag of the host's item when the animation ends and clears its isAnimation
 * flag; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ServerTypeExpandClickListener host;

    ExpandAnimationListener(ServerTypeExpandClickListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.item.isExpand) {
            host.item.isExpand = false;
        } else {
            host.item.isExpand = true;
        }
        host.item.isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }
}
