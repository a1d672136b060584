/*
 * Records the path of the picked image under the current slot index in the activity's path map. It
 * then flips the index so the next pick fills the other slot.
 */
package unnamed;

import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsStringLoadCallback implements StringCallback {
    final ComplaintsActivity activity;

    public ComplaintsStringLoadCallback(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onString(String imagePath) {
        if (ComplaintsActivity.getImagePathMap(this.activity).containsKey(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)))) {
            ComplaintsActivity.getImagePathMap(this.activity).remove(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)));
        }
        ComplaintsActivity.getImagePathMap(this.activity).put(Integer.valueOf(ComplaintsActivity.getImageIndex(this.activity)), imagePath);
        // Example: index 0 becomes 1 and index 1 becomes 0, and any other value also becomes 0.
        ComplaintsActivity.setImageIndex(this.activity, ComplaintsActivity.getImageIndex(this.activity) == 0 ? 1 : 0);
    }
}
