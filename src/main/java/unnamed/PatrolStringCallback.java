/*
 * Records the path string delivered for a picked patrol image under the current slot index. It
 * replaces any earlier path for that slot.
 */
package unnamed;

import com.jalnovia.skycover.activity.PatrolActivity;

public class PatrolStringCallback implements StringCallback {
    final PatrolActivity activity;

    public PatrolStringCallback(PatrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onString(String s) {
        if (PatrolActivity.getPathCache(activity).containsKey(PatrolActivity.getCurrentIndex(activity)))
            PatrolActivity.getPathCache(activity).remove(PatrolActivity.getCurrentIndex(activity));

        // PatrolClickListener uploads these paths on send, keyed to the same slots as the bitmap
        // cache.
        PatrolActivity.getPathCache(activity).put(PatrolActivity.getCurrentIndex(activity), s);
    }
}
