package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class CartMessageHandler extends Handler {

	final ShoppingCartActivity activity;
	
	public CartMessageHandler(ShoppingCartActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;

		case 2:// 点击选中
			// Code 2 expects its arguments in the message Bundle under useTag, selectid, partnerId
			// and selectStatus; a missing key yields null, which is passed on as it is.
			String useTag = msg.getData().getString("useTag");
			String selectId = msg.getData().getString("selectid");
			String partnerId = msg.getData().getString("partnerId");
			String selectStatus = msg.getData().getString("selectStatus");

			activity.launchRequest(RequestFactory.createCartSelectRequest("" + AppUtils.getUserId(activity), "4", useTag, selectId,
					partnerId,selectStatus));
			break;

		case 3:// 数量变更
			// Code 3 carries no data of its own: the partner, product and quantity are read from
			// the adapter fields filterText, sortType and orderId, so whatever they hold when the
			// message is handled is what gets sent.
			String partnerId1 = activity.adapter.filterText;
			String prodId = activity.adapter.sortType;
			String quantity = activity.adapter.orderId;

			activity.launchRequest(RequestFactory.createCartQuantityRequest("" + AppUtils.getUserId(activity), "1", partnerId1,
					prodId, quantity));
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("商品ID",prodId);
			map.put("调整结果数量",quantity);
			map.put("versionInfo","skycover");
			AIClickAgent.onEvent(activity, "省钱-购物车-调整数量", "2", map);
			break;

		case 4:// 确定删除某一个商品
			String partnerId2 = msg.getData().getString("partnerId");
			String publishId = msg.getData().getString("publishId");

			activity.launchRequest(RequestFactory.createCartDeleteRequest("" + AppUtils.getUserId(activity), "2", partnerId2,
					publishId));
			
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("商品ID",publishId);
			map2.put("versionInfo","skycover");
			AIClickAgent.onEvent(activity, "省钱-购物车-删除单个商品", "2", map2);
			break;

		case 6:// 刷新列表

			activity.adapter.filterText = "";
			activity.adapter.sortType = "";
			activity.adapter.orderId = "";

			activity.launchRequest(RequestFactory.createCartListRequest("" + AppUtils.getUserId(activity)));

			break;
		}
		
	}

}
