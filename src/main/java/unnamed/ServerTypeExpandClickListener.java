/*
 * Toggles one service item of the server type list. A click asks the adapter whether the item may
 * change, builds a ViewSlideAnimation for the item's layout from the parent's current height,
 * marks the item as animating, rotates the arrow and starts the slide. ExpandAnimationListener
 * receives this listener for the end of the slide.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.easemob.chat.adapter.ServerTypeAdapter;

/**
 * Opens or closes one service item with a slide animation and an arrow rotation.
 */
public class ServerTypeExpandClickListener implements View.OnClickListener {
    /**
     * These are captured when the row is bound, so position and item stay those of that bind even
     * if the list changes later.
     */
    final ServerTypeAdapter adapter;
    final ViewGroup parentView;
    final ServiceItem item;
    final int position;
    final LinearLayout layout;
    final ImageView arrow;

    public ServerTypeExpandClickListener(ServerTypeAdapter adapter, ViewGroup parentView, ServiceItem item, int position, LinearLayout layout, ImageView arrow) {
        this.adapter = adapter;
        this.parentView = parentView;
        this.item = item;
        this.position = position;
        this.layout = layout;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        Log.v(ServerTypeAdapter.logTag(), "parent.height---->" + parentView.getHeight());
        // isExpand still holds the old state here; it flips only when the slide ends.
        boolean isChange = adapter.canExpand(item.isExpand, position);
        Log.v(ServerTypeAdapter.logTag(), "isChange---->" + isChange);
        // The parent height is read at click time and handed to the animation.
        ViewSlideAnimation slideAnim = new ViewSlideAnimation(layout,
                parentView, parentView.getHeight(),
                isChange);
        slideAnim.setAnimationListener(new ExpandAnimationListener(this));
        // Set before the slide starts so the adapter sees the item as animating.
        // ExpandAnimationListener clears it.
        item.isAnimation = true;

        // A collapsed item turns the arrow from 0 to 90 degrees and an expanded one turns it back,
        // in 200 ms.
        if (!item.isExpand) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 0, 90);
            animator.setDuration(200).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 90, 0);
            animator.setDuration(200).start();
        }
        // The arrow animator and the slide run side by side, and both follow the isExpand value
        // read before either starts.
        layout.startAnimation(slideAnim);
        // Redraws the list at once, so rows bind with isAnimation already true.
        adapter.notifyDataSetChanged();
    }
}
