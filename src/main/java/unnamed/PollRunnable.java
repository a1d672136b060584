/*
 * Loops forever, and on each pass where the list is non-empty sends the adapter's current index to
 * its slide handler, then asks the adapter to advance. It never returns, so it has to run on its
 * own thread rather than the UI thread.
 */
package unnamed;

import com.jalnovia.skycover.adapter.ListviewAdapter;

import java.util.List;

/**
 * 轮询类
 */
public class PollRunnable implements Runnable {
    final ListviewAdapter adapter;
    final List               items;

    /**
     * @param adapter 父类
     * @param items    轮询的列表
     */
    public PollRunnable(final ListviewAdapter adapter, final List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        while (true) {
            // 当列表数量大于0时才进行轮播
            if (items.size() > 0) {
                // The index is read before slideNext, so the handler receives this pass's page and
                // the index moves on afterwards. The list size is checked again on each pass.
                ListviewAdapter.getSlideHandler(adapter).sendEmptyMessage(ListviewAdapter.getCurrentIndex(adapter).get());
                ListviewAdapter.slideNext(adapter);
            }
        }
    }
}
