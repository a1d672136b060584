/*
 * Click handler for a cart item that opens GoodIntroduceActivity from the adapter's context. It
 * passes the item's publishId and goodsId as extras under those same keys.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.adapter.ShoppingAdapter;

/**
 * 购物车 商品点击监听器
 */
public class GoodIntroduceClickListener implements View.OnClickListener {
    final ShoppingAdapter adapter;

    final CartItem item;

    public GoodIntroduceClickListener(ShoppingAdapter adapter, CartItem item) {
        this.adapter = adapter;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodIntroduceActivity.class);
        intent.putExtra("publishId", item.publishId);
        intent.putExtra("goodsId", item.goodsId);
        adapter.context.startActivity(intent);
    }
}
