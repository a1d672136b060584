/*
 * Interface with two no-argument hooks, onLoadMore and onRefresh, for load-more and refresh
 * requests.
 */
package unnamed;

public interface LoadMoreCallback {
	// 加载更多 
    void onLoadMore();
    // 刷新 
    void onRefresh();
}
