/*
 * Scroll listener for a PullLoadMoreGridRecyclerView that starts a load-more once the grid reaches
 * its last item. It reads and sets the view's refreshing, enabled and loading flags through static
 * accessors on that class, so the state lives in the view, not here.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreGridRecyclerView;

public class GridLoadMoreListener extends RecyclerView.OnScrollListener {
    final PullLoadMoreGridRecyclerView recyclerView;

    public GridLoadMoreListener(PullLoadMoreGridRecyclerView pullLoadMoreRecyclerView) {
        this.recyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Only a fully visible item counts, so the last item must be entirely on screen before
        // loading starts.
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // dy>0 表示向下滑动
        if (!PullLoadMoreGridRecyclerView.isRefreshing(this.recyclerView) && PullLoadMoreGridRecyclerView.isPullLoadEnabled(this.recyclerView)
                && (lastVisibleItemPosition >= totalItemCount - 1)
                && !PullLoadMoreGridRecyclerView.isLoadingMore(this.recyclerView) && (dx > 0 || dy > 0)) {
            Log.v(PullLoadMoreGridRecyclerView.getLogTag(), "onLoadMore....................");
            // The loading flag is set before startLoadMore, so further scroll events fail the
            // check instead of starting a second load.
            PullLoadMoreGridRecyclerView.setLoadingMore(this.recyclerView, true);
            this.recyclerView.startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
