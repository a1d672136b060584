/*
 * Receives a loaded bitmap for the add-business screen. Any bitmap cached under the current
 * picture index is recycled and dropped. The new bitmap is then shown in the single picture view
 * and cached under that index.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class ConvenienceAddBusinessImageCallback implements BitmapCallback {
    final ConvenienceAddBusinessActivity activity;

    public ConvenienceAddBusinessImageCallback(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap b) {
        if (ConvenienceAddBusinessActivity.getBitmaps(this.activity).containsKey(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)))) {
            Bitmap cache = ConvenienceAddBusinessActivity.getBitmaps(this.activity).get(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)));
            // Recycling frees the old bitmap's pixel memory before its map entry is replaced, and
            // the isRecycled check stops a second recycle.
            if (!cache.isRecycled()) {
                cache.recycle();
                System.gc();
            }
            ConvenienceAddBusinessActivity.getBitmaps(this.activity).remove(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)));
        }
        ConvenienceAddBusinessActivity.getPicView(this.activity).setImageBitmap(b);
        ConvenienceAddBusinessActivity.getBitmaps(this.activity).put(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)), b);
    }
}
