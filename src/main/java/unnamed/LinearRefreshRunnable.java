/*
 * Runnable that, when run, shows or hides the swipe-refresh indicator of a
 * PullLoadMoreRecyclerView according to the flag captured at construction.
 */
package unnamed;

import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LinearRefreshRunnable implements Runnable {

    final PullLoadMoreRecyclerView view;

    final boolean refreshing;

    public LinearRefreshRunnable(PullLoadMoreRecyclerView pullLoadMoreRecyclerView, boolean refreshing) {
        this.view = pullLoadMoreRecyclerView;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        PullLoadMoreRecyclerView.getSwipeRefresh(view).setRefreshing(refreshing);
    }
}
