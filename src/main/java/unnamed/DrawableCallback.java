/*
 * Receives a loaded Drawable; ImageDownloadTask passes null when the download fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable d);
}
