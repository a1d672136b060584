/*
 * Shows a newly picked avatar on the personal info screen and caches it under the current page
 * state. Any previous bitmap for that state is recycled first so its memory is freed at once.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.PersonInfoActivity;

public class PersonImageCallback implements BitmapCallback {
    final PersonInfoActivity activity;

    public PersonImageCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (PersonInfoActivity.getBitmapCache(activity).containsKey(PersonInfoActivity.getPageState(activity))) {
            Bitmap bitmap2 = (Bitmap) PersonInfoActivity.getBitmapCache(activity).get(PersonInfoActivity.getPageState(activity));
            if (!bitmap2.isRecycled()) {
                bitmap2.recycle();
                System.gc();
            }
            PersonInfoActivity.getBitmapCache(activity).remove(PersonInfoActivity.getPageState(activity));
        }
        // The new bitmap is displayed before it is cached, and both happen only after the old one
        // is recycled.
        PersonInfoActivity.getAvatarView(activity).setImageBitmap(bitmap);
        PersonInfoActivity.getBitmapCache(activity).put(PersonInfoActivity.getPageState(activity), bitmap);
    }
}
