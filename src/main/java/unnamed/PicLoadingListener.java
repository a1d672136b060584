/*
 * Universal Image Loader listener created with an activity and a full-size url. Only
 * onLoadingComplete is overridden; the other callbacks keep the empty defaults of
 * SimpleImageLoadingListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.ConvenienceShowPicListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Once a thumbnail has loaded, starts loading its full-size picture into the cache, so the big
 * picture opens at once when the cell is tapped.
 */
public class PicLoadingListener extends SimpleImageLoadingListener {
	final ConvenienceShowPicListActivity activity;
	final String bigUrl;

	public PicLoadingListener(ConvenienceShowPicListActivity activity, String bigUrl) {
		this.activity = activity;
		this.bigUrl = bigUrl;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// An empty big url skips the request. Failed or cancelled thumbnail loads never reach this
		// method.
		if (StringHelper.isNotEmpty(bigUrl)) {
			// With a null listener nothing is drawn from this request; its only effect is whatever
			// caching the loader's default options apply.
			ImageLoader.getInstance().loadImage(bigUrl, null);
		}
	}
}
