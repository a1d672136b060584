/*
 * Turns a store checkbox toggle in the cart into a message with code 2, carrying the store's id
 * and its new selection status, and sends it to the adapter's handler to apply.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.widget.CompoundButton;

import com.jalnovia.skycover.adapter.ShoppingAdapter;

/**
 * 购物车 店铺选中事件监听器
 */
public class PartnerSelectListener implements CompoundButton.OnCheckedChangeListener {
    final ShoppingAdapter adapter;

    final CartOrder group;

    public PartnerSelectListener(ShoppingAdapter adapter, CartOrder group) {
        this.adapter = adapter;

        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Message msg = new Message();
        msg.what = 2;

        Bundle data = new Bundle();
        // Both keys get the same store id.
        data.putString("selectid", group.subData.partnerId);
        data.putString("partnerId", group.subData.partnerId);
        data.putString("useTag", "0");
        // The status sent flips the stored one: "0" becomes "1", and any other value becomes "0".
        if (group.subData.partnerSelect.equals("0")) {
            data.putString("selectStatus", "1");
        } else {
            data.putString("selectStatus", "0");
        }
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
