package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Swaps the loading animation for the downloaded image once it arrives.
 */
class ImageLoadCallback implements ImageCallback {
    final AnimationDrawable animation;
    final ImageView backgroundView;
    final HomeFragment fragment;
    final ImageView firstView;
    final ImageView secondView;


    ImageLoadCallback(HomeFragment fragment, ImageView imageView, AnimationDrawable animationDrawable, ImageView imageView2, ImageView imageView3) {
        this.fragment = fragment;
        this.backgroundView = imageView;
        this.animation = animationDrawable;
        this.firstView = imageView2;
        this.secondView = imageView3;
    }

    public void onImageLoaded(Drawable drawable, String str) {
        // A null drawable changes nothing; the animation is stopped only after a real image is
        // set.
        if (drawable != null) {
            this.backgroundView.setBackgroundDrawable(drawable);
            this.animation.stop();
            this.firstView.setVisibility(View.GONE);
            this.secondView.setVisibility(View.GONE);
        }
    }
}
