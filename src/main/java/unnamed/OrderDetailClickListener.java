/*
 * Opens MyGoodsOrderDetailActivity for one order when its row is tapped. The order id, the
 * adapter's mode and the order's pay type are passed as extras under the keys numberinfo, type and
 * payType.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.skycover.adapter.MyGoodsOrdersListAdapter;

public class OrderDetailClickListener implements View.OnClickListener {

    final MyGoodsOrdersListAdapter adapter;
    final OrderSummary order;


    public OrderDetailClickListener(MyGoodsOrdersListAdapter myGoodsOrdersListAdapter, OrderSummary order) {
        this.adapter = myGoodsOrdersListAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // 获取到订单号
        intent.putExtra("numberinfo", order.orderId);
        // 传递的自己的类型
        intent.putExtra("type", MyGoodsOrdersListAdapter.getMode(adapter));
        // 传递订单的支付方式
        intent.putExtra("payType", order.payType);

        // The target class is set after the extras. The adapter's context is used both to target
        // the activity and to start it.
        intent.setClass(MyGoodsOrdersListAdapter.getContext(adapter), MyGoodsOrderDetailActivity.class);
        MyGoodsOrdersListAdapter.getContext(adapter).startActivity(intent);
    }
}
