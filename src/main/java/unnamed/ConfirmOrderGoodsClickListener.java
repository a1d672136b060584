/*
 * Click listener bound to one cart item on the order confirmation screen. A click opens the goods
 * introduction screen and passes that item's goods id and publish id as the "goodsId" and
 * "publishId" extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;
import com.jalnovia.skycover.activity.GoodIntroduceActivity;

public class ConfirmOrderGoodsClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final CartItem goods;

    public ConfirmOrderGoodsClickListener(ConfirmOrderActivity activity, CartItem orderItem2) {
        this.activity = activity;
        this.goods = orderItem2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GoodIntroduceActivity.class);
        intent.putExtra("goodsId", this.goods.goodsId);
        intent.putExtra("publishId", this.goods.publishId);
        this.activity.startActivity(intent);
    }
}
