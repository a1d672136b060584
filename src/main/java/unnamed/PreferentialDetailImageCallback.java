/*
 * Image callback for the preferential detail screen. When a drawable arrives, it goes into the
 * given ImageView and the activity's logoLoaded flag is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.PreferentialDetailActivity;

public class PreferentialDetailImageCallback implements ImageCallback {
    final PreferentialDetailActivity activity;
    final ImageView imageView;

    public PreferentialDetailImageCallback(PreferentialDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String s) {
        // A null drawable leaves both the image and the flag as they were, so the flag turns true
        // only after a successful load.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            activity.logoLoaded = true;
        }
    }
}
