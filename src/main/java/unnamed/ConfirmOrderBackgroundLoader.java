/*
 * Image-load callback that sets a loaded drawable as the background of the image view given at
 * construction. A null drawable leaves the view untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;

public class ConfirmOrderBackgroundLoader implements ImageCallback {
    final ConfirmOrderActivity activity;
    final ImageView imageView;

    public ConfirmOrderBackgroundLoader(ConfirmOrderActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        if (imageDrawable != null) {
            this.imageView.setBackgroundDrawable(imageDrawable);
        }
    }
}
