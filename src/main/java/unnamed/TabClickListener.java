/*
 * Switches the orders list between three tabs. Each listener is bound to one tab index, 0, 1 or 2,
 * which maps to order status 1, 2 or 3 and the matching order type string. Clicking a tab that is
 * not already active clears the list, restyles the old and new tabs and resets paging to page 1.
 * It then requests the first page of that type and slides the cursor image from the old tab's x
 * position to the new one. The activity's scroll offset records which tab index the cursor last
 * moved to.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;

import java.util.ArrayList;

public class TabClickListener implements View.OnClickListener {

    final MyGoodsOrdersListActivity ordersListActivity;

    /**
     * This tab's position is fixed at construction; any value other than 0, 1 or 2 makes clicks do
     * nothing.
     */
    private int index = 0;

    public TabClickListener(MyGoodsOrdersListActivity activity, int i) {
        ordersListActivity = activity;
        index = i;
    }

    @Override
    public void onClick(View view) {
        // Created only in the branches below that know the cursor's starting tab; it moves
        // horizontally while y stays 0.
        Animation animation = null;
        switch (index) {
            case 0:
                // Clicking the tab that already shows status 1 returns early, so the list is
                // neither reset nor reloaded.
                if (ordersListActivity.orderStatus == 1) {
                    return;
                } else {
                    // The old orders are cleared before the new query, so rows from the previous
                    // tab are not kept under the new one.
                    MyGoodsOrdersListActivity.setOrders(ordersListActivity, new ArrayList());
                    // Cursor x positions are 0 for tab 0, the page width for tab 1 and the second
                    // tab offset for tab 2. For example, moving from tab 2 to tab 0 slides from
                    // the second tab offset back to 0.
                    if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 1) {
                        animation = new TranslateAnimation(MyGoodsOrdersListActivity.getPageWidth(ordersListActivity), 0, 0, 0);
                        // The tab being left gets blue text and a transparent background (color
                        // 0).
                        MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setBackgroundColor(0);
                    } else if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 2) {
                        animation = new TranslateAnimation(MyGoodsOrdersListActivity.getSecondTabOffset(ordersListActivity), 0, 0, 0);
                        MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setBackgroundColor(0);
                    }
                    // The status and page number are set first because setMode and the query below
                    // read them.
                    ordersListActivity.orderStatus = 1;
                    ordersListActivity.pageNumber = 1;
                    MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setTextColor(Color.WHITE);
                    MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setBackgroundResource(R.drawable.order_tab_left_selected);
                    // The adapter may be null; then only the activity fields change here.
                    if (MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity) != null) {
                        MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity).setMode(ordersListActivity.orderStatus);
                    }
                    ordersListActivity.orderType = "1";
                    // Requests page 1 of the new type for the user taken from the activity
                    // context; pageNumber + "" sends it as the string "1".
                    ordersListActivity.launchRequest(RequestFactory.queryOrderList(
                            AppUtils.getUserId(MyGoodsOrdersListActivity.getActivityContext(ordersListActivity)),
                            ordersListActivity.orderType, ordersListActivity.pageNumber + ""));
                    // The offset is stored only after the start position was chosen from the old
                    // offset, so the next click slides from this tab.
                    MyGoodsOrdersListActivity.setScrollOffset(ordersListActivity, index);
                    // Fill-after keeps the cursor at its end position once the 300 ms slide ends,
                    // so it does not snap back.
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    MyGoodsOrdersListActivity.getCursorImage(ordersListActivity).startAnimation(animation);
                    // Each tab switch starts by assuming more pages are available.
                    ordersListActivity.hasNextPage = true;
                }
                break;
            case 1:
                // Same steps as tab 0, here for status 2 and order type "2"; the cursor ends at
                // the page width.
                if (ordersListActivity.orderStatus == 2) {
                    return;
                } else {
                    MyGoodsOrdersListActivity.setOrders(ordersListActivity, new ArrayList());
                    if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 0) {
                        // From tab 0 the slide runs from 0 to the page width; from tab 2 it runs
                        // from the second tab offset to the page width.
                        animation = new TranslateAnimation(0, MyGoodsOrdersListActivity.getPageWidth(ordersListActivity), 0, 0);
                        MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setBackgroundColor(0);
                    } else if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 2) {
                        animation = new TranslateAnimation(MyGoodsOrdersListActivity.getSecondTabOffset(ordersListActivity),
                                MyGoodsOrdersListActivity.getPageWidth(ordersListActivity), 0, 0);
                        MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setBackgroundColor(0);
                    }
                    ordersListActivity.orderStatus = 2;
                    ordersListActivity.pageNumber = 1;
                    MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setTextColor(Color.WHITE);
                    // The middle tab is marked selected with a solid blue background color, while
                    // the end tabs use drawables.
                    MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setBackgroundColor(Color.parseColor("#0081cb"));
                    if (MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity) != null) {
                        MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity).setMode(ordersListActivity.orderStatus);
                    }
                    ordersListActivity.orderType = "2";
                    ordersListActivity.launchRequest(RequestFactory.queryOrderList(
                            AppUtils.getUserId(MyGoodsOrdersListActivity.getActivityContext(ordersListActivity)),
                            ordersListActivity.orderType, ordersListActivity.pageNumber + ""));
                    MyGoodsOrdersListActivity.setScrollOffset(ordersListActivity, index);
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    MyGoodsOrdersListActivity.getCursorImage(ordersListActivity).startAnimation(animation);
                    ordersListActivity.hasNextPage = true;
                }
                break;
            case 2:
                // Same steps again for status 3 and order type "3"; the cursor ends at the second
                // tab offset.
                if (ordersListActivity.orderStatus == 3) {
                    return;
                } else {
                    MyGoodsOrdersListActivity.setOrders(ordersListActivity, new ArrayList());
                    if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 0) {
                        // From tab 0 the slide runs from 0 to the second tab offset; from tab 1 it
                        // runs from the page width to that offset.
                        animation = new TranslateAnimation(0, MyGoodsOrdersListActivity.getSecondTabOffset(ordersListActivity), 0, 0);
                        MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabFirst(ordersListActivity).setBackgroundColor(0);
                    } else if (MyGoodsOrdersListActivity.getScrollOffset(ordersListActivity) == 1) {
                        animation = new TranslateAnimation(MyGoodsOrdersListActivity.getPageWidth(ordersListActivity),
                                MyGoodsOrdersListActivity.getSecondTabOffset(ordersListActivity), 0, 0);
                        MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setTextColor(Color.parseColor("#0081cb"));
                        MyGoodsOrdersListActivity.getTabSecond(ordersListActivity).setBackgroundColor(0);
                    }
                    ordersListActivity.orderStatus = 3;
                    ordersListActivity.pageNumber = 1;
                    MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setTextColor(Color.WHITE);
                    // The right-end tab uses its own selected drawable, matching the left-end
                    // drawable used by tab 0.
                    MyGoodsOrdersListActivity.getTabThird(ordersListActivity).setBackgroundResource(R.drawable.order_tab_right_selected);
                    if (MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity) != null) {
                        MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity).setMode(ordersListActivity.orderStatus);
                    }
                    ordersListActivity.orderType = "3";
                    ordersListActivity.launchRequest(RequestFactory.queryOrderList(
                            AppUtils.getUserId(MyGoodsOrdersListActivity.getActivityContext(ordersListActivity)),
                            ordersListActivity.orderType, ordersListActivity.pageNumber + ""));
                    MyGoodsOrdersListActivity.setScrollOffset(ordersListActivity, index);
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    MyGoodsOrdersListActivity.getCursorImage(ordersListActivity).startAnimation(animation);
                    ordersListActivity.hasNextPage = true;
                }

                break;
        }
    }

}
