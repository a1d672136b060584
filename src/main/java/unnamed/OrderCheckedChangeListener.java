/*
 * Forwards any change in the radio group's selection to the order-detail activity, which works out
 * the selected radio itself; the group and checkedId passed in are ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class OrderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public OrderCheckedChangeListener(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyGoodsOrderDetailActivity.callUpdateSelectedRadio(orderDetailActivity);
    }

}
