/*
 * Handles the action button of one ListviewAdapter row, choosing by the ActionType stored in the
 * clicked view's tag: launch an installed component, install a downloaded APK, or start a
 * download. A started download is registered in AppUtils.entryMap under downloadKey.
 * DownloadClickListener checks the same map, so one key never gets two tasks. The row widgets and
 * handler passed in are handed to the new DownloadTask, which then updates them.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.ListviewAdapter;

import java.io.File;

public class ActionClickListener implements View.OnClickListener {
    final ListviewAdapter adapter;
    final AppInfo item;
    final String apkName;
    final String downloadKey;
    final Button actionButton;
    final FrameLayout progressLayout;
    final TextView statusText;
    final Handler handler;
    final ProgressBar progressBar;


    public ActionClickListener(final ListviewAdapter adapter, final AppInfo item, final String apkName, final String downloadKey,
                               final Button actionButton, final FrameLayout progressLayout,
                               final TextView statusText, final Handler handler, final ProgressBar proBar) {

        this.adapter = adapter;
        this.item = item;
        this.apkName = apkName;
        this.downloadKey = downloadKey;
        this.actionButton = actionButton;
        this.progressLayout = progressLayout;
        this.statusText = statusText;
        this.handler = handler;
        this.progressBar = proBar;

    }

    @Override
    public void onClick(View view) {
        // The tag must be an ActionType set beforehand. A null tag makes the enum switch throw
        // NullPointerException, and LODING_APK falls to the default branch and does nothing.
        ActionType action = (ActionType) view.getTag();
        switch (action) {
            case OPEN_APL:
                AppUtils.launchComponent(ListviewAdapter.getContext(adapter), item.packagename, item.parameter);
                break;
            case INSTALL_APK:
                // The storage root, AppUtils.storageDir and apkName are joined as plain strings
                // with no separator added, so storageDir has to supply the slashes.
                File file = new File(Environment.getExternalStorageDirectory() + AppUtils.storageDir + apkName);
                AppUtils.installApk(ListviewAdapter.getContext(adapter), file);
                break;
            case DOWNLOAD_APK:
                // Refused when AppUtils reports the limit reached or when a task for this key is
                // already in entryMap; both cases show the same max-downloads toast.
                if (AppUtils.isBelowMaxRetry() && !AppUtils.entryMap.containsKey(downloadKey)) {
                    // Swaps the button for the progress layout and shows a connecting message
                    // until the task reports progress.
                    actionButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    statusText.setText("连接中...");
                    DownloadTask task = new DownloadTask(ListviewAdapter.getContext(adapter), downloadKey, handler, adapter.category, item.id, item.title);
                    task.setStatusHandler(handler);

                    // Progress starts at 0 here, whereas DownloadClickListener passes the saved
                    // status when resuming.
                    task.bindPrimary(progressBar, statusText, 0);
                    //添加到任务池
                    AppUtils.entryMap.put(downloadKey, task);
                } else {

                    Toast.makeText(ListviewAdapter.getContext(adapter), "已经达到最大下载数！", Toast.LENGTH_LONG).show();

                }
                break;
            default:
                break;
        }
    }
}
