/*
 * Starts a download of the activity's URL from a click on a view whose tag carries an offset and
 * size, then shows the starting percentage on that view. The task is added to the shared
 * AppUtils.entryMap, so a second click for the same URL gets the toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.BoutiqueDetailActivity;

public class BoutiqueDownloadClickListener implements View.OnClickListener {

    final BoutiqueDetailActivity activity;

    public BoutiqueDownloadClickListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isBelowMaxRetry() && !AppUtils.entryMap.containsKey(activity.downloadUrl)) {
            // tag holds "offset,size"
            String tag = (String) v.getTag();
            // The tag must read offset,size. A tag without a comma throws at splits[1], and
            // non-numeric parts throw NumberFormatException.
            String[] splits = tag.split(",");
            int offset = Integer.parseInt(splits[0]);
            int size = Integer.parseInt(splits[1]);
            DownloadTask downloadTask = new DownloadTask(activity, activity.downloadUrl, activity.handler,
                    activity.gameType, activity.appInfo.id, activity.appInfo.title);
            downloadTask.setCompletionHandler(activity.handler);
            AppUtils.entryMap.put(activity.downloadUrl, downloadTask);
            // Progress is bound from the saved offset. The view then shows offset*100/size in long
            // arithmetic, so 2500 of 10000 gives 25%, and a size of 0 throws ArithmeticException.
            downloadTask.bindSecondary(activity.progressBar, activity.progressText, offset);
            ((TextView) v).setText((new Long(offset)).longValue() * 100 / size + "%");
        } else {
            Toast.makeText(activity, "已经达到最大下载数！", Toast.LENGTH_LONG).show();
        }
    }
}
