/*
 * Expands the adapter's tab area: only when tabFlag is false does it set the flag and send message
 * 1 to callbackHandler, so repeated clicks while expanded send nothing.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.ListviewAdapter;

public class ExpandClickListener implements View.OnClickListener {
    final ListviewAdapter adapter;

    public ExpandClickListener(final ListviewAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onClick(View arg0) {
        if (!adapter.tabFlag) {
            adapter.tabFlag = true;
            adapter.callbackHandler.sendEmptyMessage(1);
        }

    }
}
