/*
 * Click handler for a shop in the cart list. It does no work itself: it posts message code 4 to
 * the adapter's handler, with a bundle holding the group's partnerId and the item's publishId, and
 * the handler's owner acts on it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.adapter.ShoppingAdapter;

/**
 * 购物车 列表条目 店铺点击事件监听器
 */
public class CartShopClickListener implements View.OnClickListener {
    final ShoppingAdapter adapter;

    final CartOrder group;
    final CartItem item;

    public CartShopClickListener(ShoppingAdapter adapter, CartOrder group, CartItem item) {
        this.adapter = adapter;

        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        // The handler tells messages apart by this code, so it has to match the case the handler
        // checks.
        msg.what = 4;
        Bundle data = new Bundle();
        // group.subData must be non-null here, or the click throws NullPointerException.
        String partnerId = group.subData.partnerId;
        String publishId = item.publishId;
        data.putString("partnerId", partnerId);
        data.putString("publishId", publishId);
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
