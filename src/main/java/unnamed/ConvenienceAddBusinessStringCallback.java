/*
 * Stores the path of the picked image in the activity's path map under the current picture index,
 * replacing any earlier path there. Unlike the complaints callback, it does not advance the index.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class ConvenienceAddBusinessStringCallback implements StringCallback {
    final ConvenienceAddBusinessActivity activity;

    public ConvenienceAddBusinessStringCallback(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onString(String imagePath) {
        // Removing before the put gives the same result as a plain put, which replaces the earlier
        // value for that key.
        if (ConvenienceAddBusinessActivity.getPicPaths(this.activity).containsKey(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)))) {
            ConvenienceAddBusinessActivity.getPicPaths(this.activity).remove(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)));
        }
        ConvenienceAddBusinessActivity.getPicPaths(this.activity).put(Integer.valueOf(ConvenienceAddBusinessActivity.getCurrentPicIndex(this.activity)), imagePath);
    }
}
