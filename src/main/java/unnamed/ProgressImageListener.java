/*
 * Image-load listener tied to one page's spinner: it shows the ProgressBar when loading starts and
 * hides it when loading completes or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter owner;
    /**
     * The bar comes from the view holder captured at bind time, so a later load on the same
     * recycled page drives the same bar.
     */
    final ProgressBar progressBar;

    ProgressImageListener(ImagePagerAdapter owner, ProgressBar bar) {
        this.owner = owner;
        progressBar = bar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
