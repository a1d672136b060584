/*
 * Raises a cart item's quantity by one, shows it in the row's edit box and schedules a
 * CountPlusTask on the adapter's shared timer 500 ms later. Each tap replaces any pending timer,
 * so a burst of taps is reported once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.ShoppingAdapter;

import java.util.Timer;

/**
 * 购物车 商品数量增加事件监听器
 */
public class CountPlusListener implements View.OnClickListener {
    final ShoppingAdapter adapter;

    final CartOrder group;
    final CartItem item;

    final EditText countView;

    public CountPlusListener(ShoppingAdapter adapter, CartOrder group, CartItem item, EditText countView) {
        this.adapter = adapter;

        this.group = group;
        this.item = item;

        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Uses the same store lock as the decrease listener: a non-empty filterText that names
        // another store makes the tap do nothing.
        if (!adapter.filterText.equals("") && !adapter.filterText.equals(group.subData.partnerId)) return;

        int orderId = Integer.parseInt(item.count);
        // The upper limit is 99. From 98 a tap gives 99; at 99 only a toast is shown and nothing
        // is scheduled.
        if(orderId < 99){
            orderId++;
            item.count = "" + orderId;
            countView.setText("" + orderId);
            if (adapter.timer != null) {
                adapter.timer.cancel();
            }
            adapter.timer = new Timer();
            adapter.timerTask = new CountPlusTask(this);
            adapter.filterText = group.subData.partnerId;
            adapter.sortType = item.publishId;
            adapter.orderId = item.count;
            adapter.timer.schedule(adapter.timerTask, 500);
        }
        else
        {
            Toast.makeText(adapter.context, "最多99个！", Toast.LENGTH_LONG).show();
        }
    }
}
