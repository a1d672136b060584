/*
 * Resumes a download when its progress text is clicked. The view's tag holds "status,total", the
 * amount done and the total. The listener builds a DownloadTask for downloadKey, registers it in
 * AppUtils.entryMap, binds it to the row's bar and text starting from status, and shows the
 * percent done.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.ListviewAdapter;

/**
 * 下载事件
 */
public class DownloadClickListener implements View.OnClickListener {
    final ListviewAdapter adapter;
    final String downloadKey;
    final Handler handler;
    final AppInfo item;
    final ProgressBar progressBar;
    final TextView progressText;


    public DownloadClickListener(final ListviewAdapter adapter, final String downloadKey, final Handler handler, final AppInfo item, final ProgressBar progressBar, final TextView progressText) {
        this.adapter = adapter;
        this.downloadKey = downloadKey;
        this.handler = handler;
        this.item = item;
        this.progressBar = progressBar;
        this.progressText = progressText;

    }

    @Override
    public void onClick(View view) {
        // Same guard as ActionClickListener: refused when AppUtils reports the limit or a task for
        // this key already exists, with the max-downloads toast in both cases.
        if (AppUtils.isBelowMaxRetry() && !AppUtils.entryMap.containsKey(downloadKey)) {
            String downStaus = (String) view.getTag();
            // The tag must be a String holding two comma-separated integers. Anything else makes
            // the cast, the array index or parseInt throw.
            String[] array = downStaus.split(",");
            int status = Integer.parseInt(array[0]);
            int total = Integer.parseInt(array[1]);
            DownloadTask task = new DownloadTask(ListviewAdapter.getContext(adapter), downloadKey, handler, adapter.category, item.id, item.title);
            task.setStatusHandler(handler);
            AppUtils.entryMap.put(downloadKey, task);
            // Binds from status, then writes the percent into the clicked view, which must be a
            // TextView. The product is taken as long so it cannot overflow int: status 250 and
            // total 1000 give 25000 / 1000 = "25%". A total of 0 throws ArithmeticException.
            task.bindPrimary(progressBar, progressText, status);
            ((TextView) view).setText(new Long(status).longValue() * 100 / total + "%");

        } else {
            Toast.makeText(ListviewAdapter.getContext(adapter), "已经达到最大下载数！", Toast.LENGTH_LONG).show();
        }
    }
}
