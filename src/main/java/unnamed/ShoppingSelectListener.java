/*
 * Turns a cart item check box change into a message for the adapter's handler, with what set to 2.
 * The message carries the item's publishId, its store's partnerId, a useTag of "1" and the
 * requested status.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.widget.CompoundButton;

import com.jalnovia.skycover.adapter.ShoppingAdapter;

/**
 * 购物车 商品选中事件监听器
 */
public class ShoppingSelectListener implements CompoundButton.OnCheckedChangeListener {
    final ShoppingAdapter adapter;

    final CartItem item;
    final CartOrder group;

    public ShoppingSelectListener(ShoppingAdapter adapter, CartItem item, CartOrder group) {
        this.adapter = adapter;

        this.item = item;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Message msg = new Message();
        msg.what = 2;

        Bundle data = new Bundle();
        data.putString("selectid", item.publishId);
        data.putString("partnerId", group.subData.partnerId);
        data.putString("useTag", "1");
        // The status is flipped from the stored selectStatus rather than taken from isChecked: "0"
        // asks for "1", and any other value asks for "0".
        if (item.selectStatus.equals("0")) {
            data.putString("selectStatus", "1");
        } else {
            data.putString("selectStatus", "0");
        }

        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
