/*
 * Starts the ranking list's scrolling on a tap. It sets the adapter's highlighted flag and sends
 * message 2 to the adapter's handler.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.RankingListAdapter;

public class RankingStartClickListener implements View.OnClickListener {

    final RankingListAdapter adapter;

    public RankingStartClickListener(RankingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Because of this guard, extra taps while highlighted is set send no further messages.
        if (!adapter.highlighted) {
            adapter.highlighted = true;
            // 开始滚动
            adapter.handler.sendEmptyMessage(2);
        }
    }
}
