/*
 * Listens to a service item's expand or collapse animation and changes the item only when it ends,
 * inverting isExpand and clearing isAnimation; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;

public class ServiceItemViewAnimationListener implements Animation.AnimationListener{

    final IMServiceItemView view;
    final ServiceItem serviceItem;

    public ServiceItemViewAnimationListener(IMServiceItemView view,ServiceItem serviceItem){
        this.view=view;
        this.serviceItem=serviceItem;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isExpand flips only when the animation ends, so during the animation it still holds the
        // state from before the animation.
        if (serviceItem.isExpand) {
            serviceItem.isExpand = false;
        } else {
            serviceItem.isExpand = true;
        }
        // Clears the in-progress flag once the animation finishes.
        serviceItem.isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
