/*
 * Tracks one ServiceItem through an expand or collapse animation. isAnimation is true only between
 * start and end, and isExpand flips only at the end, so during the animation it still holds the
 * old state.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalnovia.easemob.chat.adapter.ServerTypeAdapter;

public class ItemAnimationListener implements Animation.AnimationListener {
    final ServerTypeAdapter adapter;
    final ServiceItem item;

    public ItemAnimationListener(ServerTypeAdapter adapter, ServiceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        item.isAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (item.isExpand) {
            item.isExpand = false;
        } else {
            item.isExpand = true;
        }
        item.isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
