/*
 * Adjusts the bottom margin of the shop home page's list view around an animation of a given view.
 * Only when show is true and the view's id is id_fl_top_shop_home_page: for targetState 0 the
 * margin is set to the activity's translateY1 as the animation starts, and for targetState 1 it is
 * reset to 0 when it ends. Other combinations change nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ShopHomePageActivity;

@SuppressWarnings({"all", "resource"})
public class ShopHomePageAnimatorListener implements Animator.AnimatorListener {
    final ShopHomePageActivity activity;
    final boolean show;
    final int targetState;
    final View view;

    public ShopHomePageAnimatorListener(
        ShopHomePageActivity activity, boolean flag, int i, View view1) {
        super();
        this.activity = activity;
        show = flag;
        targetState = i;
        view = view1;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (show && targetState == 1 && view.getId() == R.id.id_fl_top_shop_home_page) {
            // The cast requires the list view's parent to be a LinearLayout; any other layout
            // params type throws ClassCastException.
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)ShopHomePageActivity.getListView(activity).getLayoutParams();
            layoutparams.bottomMargin = 0;
            // Setting the params again makes the view lay out with the changed margin.
            ShopHomePageActivity.getListView(activity).setLayoutParams(layoutparams);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (show && targetState == 0 && view.getId() == R.id.id_fl_top_shop_home_page)
        {
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)ShopHomePageActivity.getListView(activity).getLayoutParams();
            AppLog.logVerbose("TT", (new StringBuilder("onAnimationStart  linearlayout_lastposition-----\u300B")).append(ShopHomePageActivity.getTranslateY1(activity)).toString());
            // The float offset is truncated toward zero, so 120.7 becomes a margin of 120.
            layoutparams.bottomMargin = (int)ShopHomePageActivity.getTranslateY1(activity);
            ShopHomePageActivity.getListView(activity).setLayoutParams(layoutparams);
        }
    }
}
