/*
 * Shows a new bitmap in one of two photo slots on the operation screen, picked by the activity's
 * photoCount. The bitmaps map, keyed by slot, holds the shown bitmaps; the slot's old entry is
 * recycled and replaced. photoCount is not changed here but by RoomProblemOperTextCallback, so for
 * a bitmap and its path to share a slot this callback must run first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperImageCallback implements BitmapCallback {
    final RoomProblemOperActivity activity;

    public RoomProblemOperImageCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // free the bitmap previously shown in the current slot
        if (RoomProblemOperActivity.getBitmaps(activity).containsKey(RoomProblemOperActivity.getPhotoCount(activity))) {
            Bitmap bitmap1 = (Bitmap)RoomProblemOperActivity.getBitmaps(activity).get(RoomProblemOperActivity.getPhotoCount(activity));
            if (!bitmap1.isRecycled()) {
                bitmap1.recycle();
                System.gc();
            }
            RoomProblemOperActivity.getBitmaps(activity).remove(Integer.valueOf(RoomProblemOperActivity.getPhotoCount(activity)));
        }
        // Both views become visible even while only one slot holds a bitmap.
        RoomProblemOperActivity.getPhoto1View(activity).setVisibility(View.VISIBLE);
        RoomProblemOperActivity.getPhoto2View(activity).setVisibility(View.VISIBLE);
        // A photoCount other than 0 or 1 shows nothing, yet the bitmap is still stored under that
        // key.
        switch (RoomProblemOperActivity.getPhotoCount(activity)) {
        case 0: 
            RoomProblemOperActivity.getPhoto1View(activity).setImageBitmap(bitmap);
            break;

        case 1: 
            RoomProblemOperActivity.getPhoto2View(activity).setImageBitmap(bitmap);
            break;
        }
        RoomProblemOperActivity.getBitmaps(activity).put(Integer.valueOf(RoomProblemOperActivity.getPhotoCount(activity)), bitmap);
    }
}
