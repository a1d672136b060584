/*
 * Pull-to-refresh and load-more callbacks for ActivityNoticeFragment that read and write its
 * pageNum. Refresh resets the counter to 1 and either requests that page or reloads the saved
 * rows. Load-more requests the current pageNum, which the fragment advances after each non-empty
 * page.
 */
package unnamed;

class OnPullLoadListenerImpl implements LoadMoreCallback {
    final ActivityNoticeFragment fragment;

    OnPullLoadListenerImpl(ActivityNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AppLog.logVerbose(ActivityNoticeFragment.TAG, "onRefresh..........");
        // Reset current page
        fragment.pageNum = 1;
        // Check if the network is on
        if (fragment.hasNetwork()) {
            // network on, pull down from network
            fragment.launchRequest(RequestFactory.createContentBatchRequest(AppUtils.getChoseCommunityId(fragment.getActivity()), AppUtils.getCityId(fragment.getActivity()),
                    "2", String.valueOf(fragment.pageNum), fragment.getActivity()));

        } else {
            // no network, reload cached data

            fragment.showNotices();

        }
    }


    @Override
    public void onLoadMore() {
        AppLog.logVerbose(ActivityNoticeFragment.TAG, "onLoadMore..........");
        // Unlike refresh, load-more sends the request without checking the network and leaves
        // pageNum unchanged.
        fragment.launchRequest(RequestFactory.createContentBatchRequest(AppUtils.getChoseCommunityId(fragment.getActivity()), AppUtils.getCityId(fragment.getActivity()),
                "2", String.valueOf(fragment.pageNum), fragment.getActivity()));
    }
}
