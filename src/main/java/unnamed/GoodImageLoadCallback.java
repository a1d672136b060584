/*
 * Image callback that sets a loaded drawable as the background of the image view given at
 * construction; a null drawable leaves the current background in place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public class GoodImageLoadCallback implements ImageCallback {
	final GoodBasicInfoActivity activity;
	final ImageView imageView;

	public GoodImageLoadCallback(final GoodBasicInfoActivity activity, final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			imageView.setBackgroundDrawable(drawable);
		}
	}

}
