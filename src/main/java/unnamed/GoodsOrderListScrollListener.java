/*
 * Scroll listener that requests the next page of the activity's goods order list once scrolling
 * stops with the last row visible. It reads and updates the activity's hasNextPage, pageNumber and
 * orderStatus fields, and sends the request through the activity's launchRequest.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;

public class GoodsOrderListScrollListener implements AbsListView.OnScrollListener {

    final MyGoodsOrdersListActivity ordersListActivity;

    public GoodsOrderListScrollListener(MyGoodsOrdersListActivity activity) {
        ordersListActivity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // 滚动到底部时加载下一页
                int position = absListView.getLastVisiblePosition();
                int itemCount = absListView.getCount();
                // With 20 rows, a last visible position of 19 equals 20 - 1, so page loading
                // triggers. If hasNextPage is false, nothing is requested.
                if (position == (itemCount - 1) && ordersListActivity.hasNextPage) {
                    // Clearing the flag before the request means further idle events at the bottom
                    // send nothing until the flag is set to true again. This prevents the same
                    // page from being requested twice.
                    ordersListActivity.hasNextPage = false;
                    // The page number is advanced before the request, so the request carries the
                    // new page. For example, from 1 it goes to 2, which is sent as "2".
                    ordersListActivity.pageNumber += 1;
                    ordersListActivity.launchRequest(RequestFactory.queryOrderList(
                            AppUtils.getUserId(MyGoodsOrdersListActivity.getActivityContext(ordersListActivity)),
                            ordersListActivity.orderStatus + "", ordersListActivity.pageNumber + ""));
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

}
