/*
 * Appends each delivered image path to the upload screen's list of selected paths and gives the
 * adapter the whole list before redrawing.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceUploadPic;

public class UploadPicPathListener implements StringCallback {
    final ConvenienceUploadPic activity;

    public UploadPicPathListener(ConvenienceUploadPic activity) {
        this.activity = activity;
    }

    @Override
    public void onString(final String uri) {
        // Paths are appended without any check, so a path delivered twice appears twice.
        ConvenienceUploadPic.getSelectedPaths(activity).add(uri);
        AppLog.logVerbose(activity.TAG, "newImagePaths.size()---->" + ConvenienceUploadPic.getSelectedPaths(activity).size());
        ConvenienceUploadPic.getAdapter(activity).setItems(ConvenienceUploadPic.getSelectedPaths(activity));
        ConvenienceUploadPic.getAdapter(activity).notifyDataSetChanged();
    }
}
