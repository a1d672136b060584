/*
 * Turns pull-to-refresh and load-more gestures into save-money list requests on the owning
 * fragment. Both gestures send the filtered request, with code "1" and the fragment's
 * selectedFilters, when screeningFlag is set, and otherwise the unfiltered request, with code "0"
 * and null filters.
 */
package unnamed;

class PullLoadListener implements LoadMoreCallback {

	final SaveMoneyFragment fragment;

	PullLoadListener(SaveMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1, and isFirstPage makes the fragment replace its items with
		// the response.
		fragment.isFirstPage = true;
		fragment.isRefreshing = false;
		fragment.pageIndex = 1;
		if (!fragment.screeningFlag) {
			fragment.launchRequest(RequestFactory.createSaveMoneyRequest(null,
					AppUtils.getCityId(fragment.getActivity()),
					AppUtils.getChoseCommunityId(fragment.getActivity()), "0",
					String.valueOf(fragment.pageIndex),fragment.getActivity()));
		} else {
			fragment.launchRequest(RequestFactory.createSaveMoneyRequest(
					fragment.selectedFilters,
					AppUtils.getCityId(fragment.getActivity()),
					AppUtils.getChoseCommunityId(fragment.getActivity()), "1",
					String.valueOf(fragment.pageIndex),fragment.getActivity()));
		}
	}

	@Override
	public void onLoadMore() {

		// pageIndex is left as it is, because the fragment already advanced it after the last
		// non-empty page; this asks for the next page, and the results are appended.
		fragment.isFirstPage = false;
		fragment.isRefreshing = false;

		if (!fragment.screeningFlag) {
			fragment.launchRequest(RequestFactory.createSaveMoneyRequest(null,
					AppUtils.getCityId(fragment.getActivity()),
					AppUtils.getChoseCommunityId(fragment.getActivity()), "0",
					String.valueOf(fragment.pageIndex),fragment.getActivity()));
		} else {
			fragment.launchRequest(RequestFactory.createSaveMoneyRequest(
					fragment.selectedFilters,
					AppUtils.getCityId(fragment.getActivity()),
					AppUtils.getChoseCommunityId(fragment.getActivity()), "1",
					String.valueOf(fragment.pageIndex),fragment.getActivity()));
		}
	}

}
