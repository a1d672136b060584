/*
 * Drives pull-to-refresh and load-more for the list, rebuilding the detail request from the
 * fragment's stored filters, credentials and region.
 */
package unnamed;

import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

class ListRefreshListener implements XListView.IXListViewListener {
	final SecondLevelListFragment fragment;

	ListRefreshListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.listView.setRefreshTime(DateTimeUtils
				.formatNow(DateTimeUtils.dateTimeFormat));
		// Refresh always asks for page 1, which onRequestSucess treats as a replacement because it
		// is not above currentPage.
		fragment.launchRequest(RequestFactory.getDetailListRequest(
				fragment.secondLevel, fragment.typeFilter,
				fragment.classifyFilter, fragment.accessToken,
				fragment.accountId, 1, fragment.regionCode));
	}

	@Override
	public void onLoadMore() {
		// currentPage is the last page returned, so with currentPage 2 this asks for page 3, which
		// is then appended.
		int nextPage = fragment.currentPage + 1;
		Request currentRequest = RequestFactory.getDetailListRequest(
				fragment.secondLevel, fragment.typeFilter,
				fragment.classifyFilter, fragment.accessToken,
				fragment.accountId, nextPage, fragment.regionCode);
		fragment.launchRequest(currentRequest);
	}
}
