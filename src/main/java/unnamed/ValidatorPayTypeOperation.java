/*
 * Checks payment types for the shopping cart's selected items. It copies user and address values
 * from the Request into instance fields, builds a MessageEnvelope from the static
 * ShoppingCartActivity.cartItems, serializes it with Gson and POSTs it over HTTPS. On outer code 0
 * the inner data's resultCode is stored, plus resultInfo when that code is not "0"; otherwise
 * orderid "0" is stored. Because execute writes the fields that buildRequestJson reads, one
 * instance must not run two requests at once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidatorPayTypeOperation implements Operation {
    String userId = "";
    /**
     * Never read from the Request, so every request sends order type "1".
     */
    String orderType = "1";
	String orderArea="";//区编号
	String orderStreet="";//街道编号
	String addrId="";//收货ID
	@Override
	public Bundle execute(Context context, Request request) {
		userId = request.getString("validatorPayType_operation_userId");
		orderArea = request.getString("validatorPayType_operation_orderarea");
		orderStreet = request.getString("validatorPayType_operation_orderstreet");
		addrId = request.getString("validatorPayType_operation_addrid");
		// Must follow the four field assignments above, because buildRequestJson reads those
		// fields.
		String postText = buildRequestJson(context);
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(postText);
		networkConnection.setSslValidationEnabled(true);
		String body=networkConnection.execute().body;
		AppLog.logError("ShoppingupdateDetailOperation", "shoppingorder_result:"+body);
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			if(jsonbody.has("head")){
				String head = jsonbody.getString("head");
				AppLog.logError("ShoppingupdateDetailOperation", "head:"+head);
				Gson gson = new Gson();
				PreferentialResponseHeader h2 = gson.fromJson(head, PreferentialResponseHeader.class);
				int rc = h2.getResultCode();
				if(rc == 0){
					String lungo = jsonbody.getString("body");
					JSONObject obj2 = new JSONObject(lungo);
					String data = obj2.getString("data");
					AppLog.logError("ShoppingupdateDetailOperation", "data:"+data);
					JSONObject obj_data = new JSONObject(data);
					String resultCode = obj_data.getString("resultCode");
					// Example: data {"resultCode":"2","resultInfo":"x"} stores both values, while
					// {"resultCode":"0"} stores only resultCode, so resultInfo may be absent on
					// success.
					if(!"0".equals(resultCode)){
						String resultInfo = obj_data.getString("resultInfo");
						bundle.putString("resultInfo", resultInfo);
					}
					bundle.putString("resultCode", resultCode);
				}else{
					// On a non-zero outer code no inner result is read; the caller sees orderid
					// "0" alongside the code.
					bundle.putString("orderid", "0");
				}
				bundle.putInt("response_validatorpaytype", rc);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}


	/**
	 * The head values are the same for every call of this action.
	 */
	private HeadBean buildHead() {
		HeadBean h = new HeadBean();
		h.setAction("validatorPayType");
		h.setResultCode("0");
		h.setErrorMsg("OK");
		return h;
	}

	private String buildRequestJson(Context context) {
		// Reads the cart straight from the activity's static list; it and every CartOrder's
		// subList must be non-null here.
		List<CartOrder> datas = ShoppingCartActivity.cartItems;
		MessageEnvelope me = new MessageEnvelope();
		HeadBean h = buildHead();
		me.setHead(h);
		RequestBody b = new RequestBody();
		CouponQuery cq = new CouponQuery();
		cq.setUserId(userId);
		cq.setOrderType(orderType);
		cq.setOrderArea(orderArea);
		cq.setOrderStreet(orderStreet);
		cq.setAddrId(addrId);
		b.setData(cq);
		b.setDatastatic(AppUtils.buildStatisticInfo(context));
		List<CartOrder> list = new ArrayList<CartOrder>();
		// Example: items selected "1" and "0" in one order and "1" in another give two list
		// entries, each with one OrderHeader.
		for (int i = 0; i < datas.size(); i++) {
			CartOrder order = datas.get(i);
			List<CartItem> items = order.subList;
			for (int j = 0; j < items.size(); j++) {
				//如果在购物车，只传选中的到纪录到list个对象中
				if (items.get(j).selectStatus.equals("1")) {
					// Each selected item becomes its own CartOrder, so the grouping of items by
					// their original order is not kept.
					CartOrder odd = new CartOrder();
					OrderHeader oh = new OrderHeader();
					oh.publishId = items.get(j).publishId;
					oh.goodsNum = items.get(j).count;
					odd.setSubData(oh);
					list.add(odd);
				}
			}
		}
		b.setList(list);
		me.setBody(b);
		Gson gson = new Gson();
		// The JSON keys come from the field names of MessageEnvelope and the objects it holds.
		String json = gson.toJson(me);
		return json;
	}
}
