/*
 * Routes shop home page messages by overriding dispatchMessage without calling super, so
 * handleMessage and any posted Runnable are not run. Code 0 sets the page index, code 1 marks the
 * list as at its edge and stores an offset, and code 4660 adds goods to the cart or opens login
 * when there is no user id; other codes do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"all", "resource"})
public class ShopHomePageMessageHandler extends Handler {
    final ShopHomePageActivity activity;

    public ShopHomePageMessageHandler(
        ShopHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch(message.what) {
        default:
            break;

        case 0: // '\0'
            // An arg1 of 0 selects the default page index 250; any other value, such as 3, is used
            // as given.
            if (message.arg1 != 0) {
                ShopHomePageActivity.setPageIndex(activity, message.arg1);
            } else {
                ShopHomePageActivity.setPageIndex(activity, 250);
            }
            break;

        case 1: // '\001'
            ShopHomePageActivity.setListAtEdge(activity, true);
            // obj must be an Integer; null or any other type throws.
            ShopHomePageActivity.setPageOffset(activity, ((Integer)message.obj).intValue());
            break;

        case 4660: 
            // add the goods to the cart, or ask for login first
            Map<String, String> map = new HashMap<>();
            map.put("type", "\u5C0F\u533A\u6298\u6263");
            MobclickAgent.onEvent(activity, "click_save", map);
            // The goods are read from the Bundle under "Goods" before the login check but used
            // only once a user id exists.
            GoodsItem goodsitem = (GoodsItem)message.getData().getSerializable("Goods");
            // An empty user id sends no cart request and no second analytics event.
            if (AppUtils.getUserIdOrEmpty(activity).equals("")) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                break;
            }
            activity.launchRequest(RequestFactory.addToCartRequest(AppUtils.getUserIdOrEmpty(activity), "3", goodsitem.getPartnerId(), goodsitem.getPublishId(), "1"));
            ShopHomePageActivity.startHintAnimation(activity);
            HashMap<String, String> hashmap = new HashMap<>();
            hashmap.put("\u5546\u54C1ID", goodsitem.getPublishId());
            AIClickAgent.onEvent(activity, "\u7701\u94B1-\u5E97\u94FA\u9996\u9875-\u52A0\u5165\u8D2D\u7269\u8F66", "2", hashmap);
            break;
        }
        return;
    }
}
