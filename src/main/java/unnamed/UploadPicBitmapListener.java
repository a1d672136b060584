/*
 * Bitmap callback for the upload-picture screen whose handler is empty, so delivered bitmaps are
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.ConvenienceUploadPic;

public class UploadPicBitmapListener implements BitmapCallback {
    final ConvenienceUploadPic activity;

    public UploadPicBitmapListener(ConvenienceUploadPic activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
    }
}
