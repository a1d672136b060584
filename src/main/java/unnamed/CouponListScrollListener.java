/*
 * Loads the next page of coupons when the list comes to rest with its last row visible. The
 * activity's loading flag gates this: it must be true for a request to go out, and it is cleared
 * first, so later idle events at the bottom send nothing until the flag is set again.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.jalnovia.skycover.activity.CouponsActivity;

public class CouponListScrollListener implements OnScrollListener {
	final CouponsActivity activity;

	public CouponListScrollListener(final CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {// 滑到底端
				if (CouponsActivity.isLoading(activity)) {// 还需要加载
					CouponsActivity.setLoading(activity, false);
					// nextPage runs before the page number is read, so the request carries the
					// number as updated by nextPage.
					CouponsActivity.nextPage(activity);
					activity
							.launchRequest(RequestFactory.getCouponList(activity, AppUtils
									.getUserId(activity), CouponsActivity.getCouponStatus(activity) + "",
									CouponsActivity.getPageNumber(activity) + ""));
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}

}
