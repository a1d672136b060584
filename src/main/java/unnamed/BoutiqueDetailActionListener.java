/*
 * Dispatches clicks on the boutique detail action button by the ActionType stored in the view's
 * tag. The three actions are: launch the app, install the downloaded APK, or start a download. The
 * download branch registers a DownloadTask in the shared AppUtils.entryMap, keyed by URL.
 * BoutiqueDownloadClickListener checks the same map, so one URL never has two tasks from these
 * listeners.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.BoutiqueDetailActivity;

import java.io.File;

public class BoutiqueDetailActionListener implements View.OnClickListener {

    final BoutiqueDetailActivity activity;

    public BoutiqueDetailActionListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an ActionType, because switching on a null enum throws a
        // NullPointerException.
        ActionType type = (ActionType) v.getTag();
        switch (type) {
            case OPEN_APL:
                AppUtils.launchComponent(activity, activity.appInfo.packagename, activity.appInfo.parameter);
                break;
            case INSTALL_APK:
                // The APK is looked up as external storage plus AppUtils.storageDir, under the
                // activity's fileName.
                File file = new File(Environment.getExternalStorageDirectory() + AppUtils.storageDir, activity.fileName);
                AppUtils.installApk(activity, file);
                break;
            case DOWNLOAD_APK:
                // Both checks must pass. If the limit check fails, or this URL is already in
                // entryMap, the same toast is shown.
                if (AppUtils.isBelowMaxRetry() && !AppUtils.entryMap.containsKey(activity.downloadUrl)) {
                    // The button is hidden and the progress area shown before the task is bound to
                    // the progress views.
                    activity.actionButton.setVisibility(View.GONE);
                    activity.progressContainer.setVisibility(View.VISIBLE);
                    DownloadTask downloadTask = new DownloadTask(activity, activity.downloadUrl, activity.handler,
                            activity.gameType, activity.appInfo.id, activity.appInfo.title);
                    downloadTask.setCompletionHandler(activity.handler);
                    // Offset 0 binds progress for a download starting from the beginning.
                    downloadTask.bindSecondary(activity.progressBar, activity.progressText, 0);
                    AppUtils.entryMap.put(activity.downloadUrl, downloadTask);
                } else {
                    Toast.makeText(activity, "已经达到最大下载数！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
