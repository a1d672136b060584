/*
 * Runnable that downloads an image over HTTP, optionally crops it with AppUtils.toCircleBitmap,
 * and hands the resulting Drawable to a DrawableCallback. run calls the callback on whatever
 * thread executes the task, so any view update must be moved to the right thread by the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadTask implements Runnable {
    final ImageFetcher owner;
    final String url;
    final DrawableCallback callback;
    final boolean processBitmap;

    ImageDownloadTask(ImageFetcher owner, String url, DrawableCallback callback, boolean processBitmap) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
        this.processBitmap = processBitmap;
    }

    @Override
    public void run() {
        Drawable drawable = loadDrawable(url);
        Log.d(ImageFetcher.TAG, "load image");
        callback.onDrawableLoaded(drawable);
    }

    private Drawable loadDrawable(String url) {
        Bitmap response;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Six-second connect timeout; no read timeout is set.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            response = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The processBitmap flag is the processCircle argument given to
        // ImageLoaderHelper.displayImage.
        if (processBitmap) {
            response = AppUtils.toCircleBitmap(response);
        }

        return new BitmapDrawable(response);
    }
}
