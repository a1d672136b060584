/*
 * Background thread that waits 100 ms and then posts message code 1 to the orders list activity's
 * handler.
 */
package unnamed;

import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;

public class ListRefreshThread extends Thread {

    final MyGoodsOrdersListActivity ordersListActivity;

    public ListRefreshThread(MyGoodsOrdersListActivity activity) {
        ordersListActivity = activity;
    }

    @Override
    public void run() {
        // 稍作延迟后通知列表刷新
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interruption only cuts the wait short; the message is still sent afterwards.
            e.printStackTrace();
        }
        ordersListActivity.handler.sendEmptyMessage(1);
    }

}
