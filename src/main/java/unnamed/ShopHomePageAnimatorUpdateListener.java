/*
 * Moves the given view vertically on each animation frame by setting its translationY to the
 * animator's current value. That value is cast to Float, so the animator must produce floats, as
 * one built with ValueAnimator.ofFloat does.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

@SuppressWarnings({"all", "resource"})
public class ShopHomePageAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShopHomePageActivity activity;
    final View view;

    public ShopHomePageAnimatorUpdateListener(
        ShopHomePageActivity activity, View view1) {
        super();
        this.activity = activity;
        view = view1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        view.setTranslationY(((Float)valueanimator.getAnimatedValue()).floatValue());
    }
}
