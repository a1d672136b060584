/*
 * Opens the product introduction screen for one goods item of an order and logs the click. The
 * item's goodsId and publishId travel to that screen as intent extras. After the screen is
 * started, an analytics event records the product id together with the order number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class GoodsItemClickListener implements View.OnClickListener {

    final MyGoodsOrderDetailActivity orderDetailActivity;
    /**
     * The item this listener is bound to; it is fixed at construction, so each row needs its own
     * instance.
     */
    final OrderGoodsItem goodsItem;

    public GoodsItemClickListener(MyGoodsOrderDetailActivity activity, OrderGoodsItem goodsItem1) {
        orderDetailActivity = activity;
        goodsItem = goodsItem1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(orderDetailActivity, GoodIntroduceActivity.class);
        intent.putExtra("goodsId", goodsItem.goodsId);
        intent.putExtra("publishId", goodsItem.publishId);
        orderDetailActivity.startActivity(intent);
        // The event is logged only after startActivity returns, so an exception thrown there means
        // the click is never logged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("商品ID", goodsItem.goodsId);
        params.put("订单ID", MyGoodsOrderDetailActivity.getOrderNumber(orderDetailActivity));
        params.put("versionInfo", "skycover");
        AIClickAgent.onEvent(orderDetailActivity, "省钱-订单详情-点击某个商品", "2", params);
    }

}
