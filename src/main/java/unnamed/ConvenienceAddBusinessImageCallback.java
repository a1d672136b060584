package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class ConvenienceAddBusinessImageCallback implements BitmapCallback {
    final ConvenienceAddBusinessActivity activity;

    public ConvenienceAddBusinessImageCallback(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap b) {
        // Recycles and removes any bitmap already cached for this slot before replacing it, so
        // each index holds one bitmap.
        if (ConvenienceAddBusinessActivity.getImageCache(this.activity).containsKey(Integer.valueOf(ConvenienceAddBusinessActivity.getImageIndex(this.activity)))) {
            Bitmap cache = ConvenienceAddBusinessActivity.getImageCache(this.activity).get(Integer.valueOf(ConvenienceAddBusinessActivity.getImageIndex(this.activity)));
            if (!cache.isRecycled()) {
                cache.recycle();
                System.gc();
            }
            ConvenienceAddBusinessActivity.getImageCache(this.activity).remove(Integer.valueOf(ConvenienceAddBusinessActivity.getImageIndex(this.activity)));
        }
        // A single view shows whichever slot loaded, and the index is not advanced here.
        ConvenienceAddBusinessActivity.getImageView(this.activity).setImageBitmap(b);
        ConvenienceAddBusinessActivity.getImageCache(this.activity).put(Integer.valueOf(ConvenienceAddBusinessActivity.getImageIndex(this.activity)), b);
    }
}
