/*
 * Receives a loaded bitmap for one of two image slots on the complaints screen, chosen by the
 * activity's current image index. Any bitmap already cached for that slot is recycled and removed,
 * and both slot views are made visible. The new bitmap is then shown in that slot's view and
 * stored in the cache under the same index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsImageLoadCallback implements BitmapCallback {
    final ComplaintsActivity activity;

    public ComplaintsImageLoadCallback(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap b) {
        // Recycling the old bitmap before replacing it frees its pixel memory, and isRecycled
        // stops a second recycle.
        if (ComplaintsActivity.getImageCache(this.activity).containsKey(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)))) {
            Bitmap cache = ComplaintsActivity.getImageCache(this.activity).get(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)));
            if (!cache.isRecycled()) {
                cache.recycle();
                System.gc();
            }
            ComplaintsActivity.getImageCache(this.activity).remove(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)));
        }
        ComplaintsActivity.getFirstImageView(this.activity).setVisibility(View.VISIBLE);
        ComplaintsActivity.getSecondImageView(this.activity).setVisibility(View.VISIBLE);
        // An index other than 0 or 1 displays nothing, but the bitmap is still cached below.
        switch (ComplaintsActivity.getImageIndex(this.activity)) {
            case 0:
                ComplaintsActivity.getFirstImageView(this.activity).setImageBitmap(b);
                break;
            case 1:
                ComplaintsActivity.getSecondImageView(this.activity).setImageBitmap(b);
                break;
        }
        ComplaintsActivity.getImageCache(this.activity).put(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)), b);
    }
}
