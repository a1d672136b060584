/*
 * Handler that redraws the orders list when it receives message code 1, the code ListRefreshThread
 * posts after its delay. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;

public class OrdersListHandler extends Handler {

    final MyGoodsOrdersListActivity ordersListActivity;

    public OrdersListHandler(MyGoodsOrdersListActivity activity) {
        ordersListActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what){
            case 1:
                // This runs on the looper the handler was created on, not on the thread that sent
                // the message.
                MyGoodsOrdersListActivity.getOrdersAdapter(ordersListActivity).notifyDataSetChanged();
                break;
        }

    }

}
