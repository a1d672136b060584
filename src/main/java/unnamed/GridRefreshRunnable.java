/*
 * Runnable that, when run, shows or hides the swipe-refresh indicator of a
 * PullLoadMoreGridRecyclerView according to the refreshing flag captured at construction.
 */
package unnamed;

import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreGridRecyclerView;

public class GridRefreshRunnable implements Runnable {

    final PullLoadMoreGridRecyclerView view;

    final boolean refreshing;

    public GridRefreshRunnable(PullLoadMoreGridRecyclerView pullLoadMoreRecyclerView, boolean refreshing) {
        this.view = pullLoadMoreRecyclerView;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        PullLoadMoreGridRecyclerView.getSwipeRefresh(view).setRefreshing(refreshing);
    }
}
