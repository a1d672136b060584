/*
 * Image callback that puts a loaded drawable into the image view given at construction as its
 * image; a null drawable leaves the view unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.GroudDetailActivity;

public class GroudImageLoadCallback implements ImageCallback {
	final GroudDetailActivity activity;
	final ImageView imageView;

	public GroudImageLoadCallback(final GroudDetailActivity activity, final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}

}
