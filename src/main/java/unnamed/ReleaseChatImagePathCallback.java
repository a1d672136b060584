/*
 * Appends each received image path to ReleaseChatActivity's image list and logs the new size. It
 * then gives the list to the image adapter and calls notifyDataSetChanged so the adapter's views
 * refresh. A repeated path is appended again.
 */
package unnamed;

import com.jalnovia.skycover.activity.ReleaseChatActivity;

public class ReleaseChatImagePathCallback implements StringCallback {
  final ReleaseChatActivity activity;

  public ReleaseChatImagePathCallback(ReleaseChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onString(String path) {
    ReleaseChatActivity.getImages(activity).add(path);
    AppLog.logVerbose(ReleaseChatActivity.getLogTag(activity), "newImagePaths.size()---->" + ReleaseChatActivity.getImages(activity).size());
    ReleaseChatActivity.getImageAdapter(activity).setImagePaths(ReleaseChatActivity.getImages(activity));
    ReleaseChatActivity.getImageAdapter(activity).notifyDataSetChanged();
  }
}
