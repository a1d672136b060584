/*
 * Turns messages posted by the list views of GroupBuyingListFragment into navigation. A what-1
 * message carries a section and row index: it looks up the deal or coupon in the fragment's
 * date-keyed containers, logs a "click_save" analytics event and opens the matching detail screen
 * with its ids. A what-4660 message carries a serialized GoodsItem under "Goods": a user with no
 * id is sent to login, otherwise a progress dialog is shown and a buy request for that item is
 * launched through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.GroudDetailActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.PreferentialDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment's itemHandler field creates this handler during field initialization, so it lives
 * as long as the fragment and reads the fragment's current state on every message.
 */
class GroupBuyingHandler extends Handler {
    final GroupBuyingListFragment fragment;
    GroupBuyingHandler(GroupBuyingListFragment groupbuyinglistfragment) {
        super();
        fragment = groupbuyinglistfragment;
    }
    @Override
    public void dispatchMessage(Message msg) {
        // Codes other than 1 and 4660 fall through the switch and are ignored.
        switch(msg.what) {
        case 1:
            // isGroupMode decides which containers the section and position index into, so it must
            // match the adapter the row was tapped in.
            if(fragment.isGroupMode) {
                Map map = new HashMap();
                map.put("type", "\u56E2\u8D2D");
                MobclickAgent.onEvent(fragment.getActivity(), "click_save", map);
                Intent intent = new Intent(fragment.getActivity(), GroudDetailActivity.class);
                // When no deals are loaded the event is still logged, but no screen is opened.
                if(fragment.groupsByDate != null && fragment.groupsByDate.size() > 0) {
                    int section = msg.getData().getInt("section");
                    int position = msg.getData().getInt("position");
                    // section indexes groupDates, which holds dates in first-seen order, and the
                    // date then keys the list in groupsByDate; for example section 1 with position
                    // 0 takes the first deal of the second date.
                    GroupBuyingDeal groupbuyingdetail = (GroupBuyingDeal)((List)fragment.groupsByDate.get(fragment.groupDates.get(section))).get(position);
                    String businessId = groupbuyingdetail.businessId;
                    String dealId = groupbuyingdetail.dealId;
                    intent.putExtra("businessId", businessId);
                    intent.putExtra("dealId", dealId);
                    fragment.startActivity(intent);
                }
            } else {
                Map map = new HashMap();
                map.put("type", "\u4F18\u60E0");
                MobclickAgent.onEvent(fragment.getActivity(), "click_save", map);
                Intent intent = new Intent(fragment.getActivity(), PreferentialDetailActivity.class);
                int section = msg.getData().getInt("section");
                int position = msg.getData().getInt("position");
                // Same lookup as for deals, using the coupon containers; there is no emptiness
                // check on this path.
                CouponItem couponitem = (CouponItem)((List)fragment.preferentialsByDate.get(fragment.preferentialDates.get(section))).get(position);
                String businessId = couponitem.businessId;
                String couponId = couponitem.couponId;
                intent.putExtra("businessId", businessId);
                intent.putExtra("couponId", couponId);
                fragment.startActivity(intent);
            }
            break;

        case 4660: 
            Map map = new HashMap();
            map.put("type", "\u5C0F\u533A\u6298\u6263");
            MobclickAgent.onEvent(fragment.getActivity(), "click_save", map);
            GoodsItem goodsitem = (GoodsItem)msg.getData().getSerializable("Goods");
            // An empty id means no user is logged in, so the buy request is never sent for a
            // logged-out user.
            String userId = ActivityUtils.getUserIdOrEmpty(fragment.getActivity());
            if(userId.equals("")) {
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
            } else {
                fragment.showProgressDialog();
                String partnerId = goodsitem.getPartnerId();
                String publishId = goodsitem.getPublishId();
                fragment.launchRequest(RequestFactory.createBuyRequest(ActivityUtils.getUserIdOrEmpty(fragment.getActivity()), "3", partnerId, publishId, "1"));
            }
            break;
        }
    }
}
