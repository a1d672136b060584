/*
 * Lazily created singleton holding one shared ImageFetcher. Each display request wraps its views
 * in a UiThreadDrawableCallback before asking the fetcher to load the url.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;
    private static ImageFetcher fetcher;

    /**
     * Synchronized so that concurrent first calls create exactly one instance and one fetcher.
     */
    public static synchronized ImageLoaderHelper getInstance(){
        if (instance == null) {
            Log.d("CommonUtils", "CommonUtils init");
            instance = new ImageLoaderHelper();
            fetcher = new ImageFetcher();
        }

        return instance;
    }

    public void displayImage(final View view, String url, final ImageView imageView, boolean processCircle) {
        UiThreadDrawableCallback callback = new UiThreadDrawableCallback(this, view, imageView);
        fetcher.loadImage(url, processCircle, callback);
    }
}
