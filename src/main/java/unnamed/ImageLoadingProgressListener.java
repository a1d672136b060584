/*
 * Shows a progress indicator while Universal Image Loader fetches a photo for
 * LaunchRepairActivity. onLoadingStarted makes the photo_status view in the image's parent
 * visible, and onLoadingComplete hides it again. Cancellation and failure leave the indicator as
 * it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.LaunchRepairActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingProgressListener implements ImageLoadingListener {

    final LaunchRepairActivity activity;

    public ImageLoadingProgressListener(final LaunchRepairActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final android.view.View view) {
    }

    @Override
    public void onLoadingComplete(final String imageUri, final android.view.View view, final android.graphics.Bitmap loadedImage) {
	// The indicator is found through the image's parent, so the image must sit in a container that
	// also holds a photo_status view.
	View pbar = (View) view.getParent();
	View spinner = pbar.findViewById(R.id.photo_status);
	spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(final String imageUri, final android.view.View view, final FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(final String imageUri, final android.view.View view) {
	View pbar = (View) view.getParent();
	View spinner = pbar.findViewById(R.id.photo_status);
	spinner.setVisibility(View.VISIBLE);
    }
}
