/*
 * Connects the recycler view's pull gestures to DailySelectionFragment. A refresh resets pageNum
 * to 1 and reloads from the network or, offline, from the local cache. Load-more requests the
 * fragment's current pageNum.
 */
package unnamed;

class DailySelectionLoadMoreListener implements LoadMoreCallback {
    final DailySelectionFragment fragment;

    DailySelectionLoadMoreListener(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AppLog.logVerbose(DailySelectionFragment.TAG, "onRefresh..........");
        fragment.pageNum = 1;
        if(fragment.isNetworkAvailable()) {
            fragment.launchRequest(RequestFactory.createDailySelectionRequest(ActivityUtils.getChoseCommunityId(fragment.getActivity()), ActivityUtils.getCityId(fragment.getActivity()), "1", String.valueOf(fragment.pageNum), fragment.getActivity()));
        } else {
            // Offline refresh reuses loadLocalData, which clears the list first because the view
            // is refreshing.
            fragment.loadLocalData();
        }
    }

    @Override
    public void onLoadMore() {
        AppLog.logVerbose(DailySelectionFragment.TAG, "onLoadMore..........");
        // There is no connectivity check here, so load-more always goes to the network. It uses
        // the pageNum that the last successful page advanced.
        fragment.launchRequest(RequestFactory.createDailySelectionRequest(ActivityUtils.getChoseCommunityId(fragment.getActivity()), ActivityUtils.getCityId(fragment.getActivity()), "1", String.valueOf(fragment.pageNum), fragment.getActivity()));
    }
}
