/*
 * Sends message 3 to the ranking adapter's handler on a tap, but only while highlighted is set.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.RankingListAdapter;

public class RankingStopClickListener implements View.OnClickListener {

    final RankingListAdapter adapter;

    public RankingStopClickListener(RankingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The flag is not cleared here, so each tap while it stays set sends message 3 again.
        if (adapter.highlighted) {
            // 停止滚动
            adapter.handler.sendEmptyMessage(3);
        }
    }
}
