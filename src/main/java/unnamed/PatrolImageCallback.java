/*
 * Puts a newly picked image into the patrol photo slot chosen by PatrolClickListener. It frees the
 * image that slot held before, shows the thumbnail and reveals the next empty slot.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.jalnovia.skycover.activity.PatrolActivity;

public class PatrolImageCallback implements BitmapCallback {
    final PatrolActivity activity;

    public PatrolImageCallback(PatrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        Log.v(PatrolActivity.getTag(activity), "imageIndex----->" + PatrolActivity.getCurrentIndex(activity));
        // The replaced bitmap is recycled before removal so its pixel memory is released at once
        // instead of lingering in the cache.
        if (PatrolActivity.getBitmapCache(activity).containsKey(PatrolActivity.getCurrentIndex(activity))) {
            Bitmap bitmap2 = (Bitmap) PatrolActivity.getBitmapCache(activity).get(PatrolActivity.getCurrentIndex(activity));
            if (!bitmap2.isRecycled()) {
                bitmap2.recycle();
                System.gc();
            }
            PatrolActivity.getBitmapCache(activity).remove(PatrolActivity.getCurrentIndex(activity));
        }
        PatrolActivity.getFrame3(activity).setVisibility(View.GONE);
        PatrolActivity.getFrame2(activity).setVisibility(View.GONE);
        // Each slot reveals the one after it, so filling index 1 makes slot 3 visible for a third
        // photo. Index 3 is the last slot and reveals nothing. An index outside 0–3 updates no
        // thumbnail but is still cached below.
        switch (PatrolActivity.getCurrentIndex(activity)) {
            case 0:
                PatrolActivity.getPhotoSlot1(activity).setVisibility(View.VISIBLE);
                PatrolActivity.getPhotoSlot2(activity).setVisibility(View.VISIBLE);
                PatrolActivity.getThumbnail1(activity).setImageBitmap(bitmap);
                break;

            case 1:
                PatrolActivity.getPhotoSlot3(activity).setVisibility(View.VISIBLE);
                PatrolActivity.getThumbnail2(activity).setImageBitmap(bitmap);
                break;

            case 2:
                PatrolActivity.getPhotoSlot4(activity).setVisibility(View.VISIBLE);
                PatrolActivity.getThumbnail3(activity).setImageBitmap(bitmap);
                break;

            case 3:
                PatrolActivity.getThumbnail4(activity).setImageBitmap(bitmap);
                break;
        }

        // Caching happens after the switch; PatrolClickListener's send path checks this map to
        // decide between submitting the report and uploading images.
        PatrolActivity.getBitmapCache(activity).put(PatrolActivity.getCurrentIndex(activity), bitmap);
    }
}
