/*
 * Collapses the adapter's tab area: only when tabFlag is true does it clear the flag and send
 * message 2 to callbackHandler, so repeated clicks while collapsed send nothing.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.ListviewAdapter;

public class CollapseClickListener implements View.OnClickListener {
    final ListviewAdapter adapter;

    public CollapseClickListener(final ListviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.tabFlag) {
            adapter.tabFlag = false;
            adapter.callbackHandler.sendEmptyMessage(2);
        }
    }
}
