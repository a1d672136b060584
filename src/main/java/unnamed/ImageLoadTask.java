/*
 * Decodes a chat image thumbnail off the UI thread. The callback then caches it under the
 * thumbnail path, shows it, and makes it open the full picture on click.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

/**
 * 聊天图片缩略图不在缓存时在后台解码：有缩略图文件用缩略图，否则按比例缩小本地原图。
 * 参数依次为 缩略图路径、本地原图路径、远程地址、会话类型、ImageView、Activity、消息。
 * 解码成功后放进 BitmapCache，显示出来，并可点击看大图
 */
public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

	/**
	 * Target edge in pixels: the sample size is doubled only while both halved sides still reach
	 * 160.
	 */
	static final int THUMBNAIL_SIZE = 160;

	private String thumbnailPath;
	private String localFullSizePath;
	private String remoteDir;
	private ImageView imageView;
	private Activity activity;

	@Override
	protected Bitmap doInBackground(Object... args) {
		thumbnailPath = (String) args[0];
		localFullSizePath = (String) args[1];
		remoteDir = (String) args[2];
		// Arguments are read by fixed position, so callers must pass them in the documented order.
		// Positions 3 and 6 are not read here.
		imageView = (ImageView) args[4];
		activity = (Activity) args[5];
		// An existing thumbnail file is decoded as it is. The full-size file is used only when no
		// thumbnail exists.
		if (thumbnailPath != null && new File(thumbnailPath).exists()) {
			return BitmapFactory.decodeFile(thumbnailPath);
		}
		if (localFullSizePath != null && new File(localFullSizePath).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only pass reads the width and height without allocating pixels, so the
			// sample size can be chosen first.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localFullSizePath, options);
			int sample = 1;
			// For a 1280x960 image, the sample goes to 2 (640x480), then 4 (320x240), and stops at
			// 8 because 960/8 = 120 < 160. The result is decoded at about 320x240.
			while (options.outWidth / (sample * 2) >= THUMBNAIL_SIZE
					&& options.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(localFullSizePath, options);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Without a local file the row keeps its default image.
		if (bitmap != null) {
			// Runs on the UI thread, so touching the ImageView here is allowed.
			BitmapCache.getInstance().putBitmap(thumbnailPath, bitmap);
			imageView.setImageBitmap(bitmap);
			imageView.setClickable(true);
			imageView.setOnClickListener(new ImageClickListener(activity, localFullSizePath, remoteDir));
		}
	}
}
