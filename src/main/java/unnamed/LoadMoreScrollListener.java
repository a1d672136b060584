/*
 * Pages the deal and coupon list. When scrolling stops with the last item visible and no request
 * pending, it raises pageNum and requests the next page for the current tab, keeping any active
 * category filter.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements android.widget.AbsListView.OnScrollListener {

	final GroupBuyingListFragment fragment;

	LoadMoreScrollListener(GroupBuyingListFragment groupbuyinglistfragment) {
		super();
		fragment = groupbuyinglistfragment;
	}

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int i) {
		switch (i) {
		// 0 is AbsListView.SCROLL_STATE_IDLE, so the check runs only once scrolling has stopped.
		case 0:
			// 滚动到底部时加载下一页
			if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && fragment.canLoadMore) {
				// Blocks further page requests until a non-empty response sets the flag back.
				fragment.canLoadMore = false;
				if (fragment.loadingView != null) {
					fragment.loadingView.setVisibility(View.VISIBLE);
				}

				fragment.pageNum++;
				if (fragment.isGroupMode) {
					// The next page must be appended, not treated as a filter result that clears
					// the list.
					fragment.isFilterRequest = false;

					if (fragment.allCategoriesSelected) {
						fragment.launchRequest(
								RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(fragment.getActivity()), fragment.pageNum, "1", fragment.selectedCategories,
										fragment.getActivity()));
					} else {
						fragment.launchRequest(
								RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(fragment.getActivity()), fragment.pageNum, "0", null, fragment.getActivity()));
					}
				} else {
					fragment.launchRequest(RequestFactory.createPreferentialList(ActivityUtils.getChoseCommunityId(fragment.getActivity()), fragment.pageNum));
				}
			}
			return;

		default:
			return;
		}
	}
}
