/*
 * Runs one order submission synchronously. execute copies the request extras into instance fields,
 * and buildRequestJson turns those fields and the selected items of ShoppingCartActivity.cartItems
 * into a Gson envelope. execute then posts the envelope and parses the reply's head and body into
 * a Bundle. Because the fields are shared state between the two methods, one instance must not run
 * two submissions at once. Callers read "orderid", "response_submitorder" and, on failure,
 * "response_error_message" from the bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the selected cart items as an order with the "submitotoorder" action. Returns the new
 * order id and the result code.
 */
public class SubmitCartOrderOperation implements Operation {

	private static final String TAG = "ShoppingupdateDetailOperation";

	String userId = "";
	/**
	 * execute never assigns optType, so it keeps "1", and every order goes out with order type
	 * "1".
	 */
	String optType = "1";
	String orderArea = "";
	String orderStreet = "";
	String addrId = "";
	String invCompany = "";
	String invItemCode = "";
	String invType = "";
	String isOpen = "";
	String payType = "";
	String couponId = "";

	String remark = "";

	@Override
	public Bundle execute(Context context, Request request) {

		// All of these fields feed buildRequestJson, so they have to be read from the request
		// before it runs.
		userId = request.getString("shoppingupdate_operation_userId");
		orderArea = request.getString("shoppingupdate_operation_orderarea");
		orderStreet = request.getString("shoppingupdate_operation_orderstreet");
		addrId = request.getString("shoppingupdate_operation_addrid");
		payType = request.getString("shoppingupdate_operation_paytype");
		invCompany = request.getString("shoppingupdate_operation_invcompany");
		invItemCode = request.getString("shoppingupdate_operation_invitemcode");
		invType = request.getString("shoppingupdate_operation_invtype");
		isOpen = request.getString("shoppingupdate_operation_isopen");
		remark = request.getString("shoppingupdate_operation_remark");

        // Unlike the other extras, this key has no "shoppingupdate_operation_" prefix.
        couponId = request.getString("couponId");

		// Built only after every field above is set, since buildRequestJson reads them. A missing
		// extra leaves its field null, and Gson by default omits null fields rather than sending
		// "".
		String jsonReq = buildRequestJson(context);

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(jsonReq);
		networkConnection.setSslValidationEnabled(true);

		// The post is synchronous: the body is read only after the whole reply has arrived.
		String responseBody = networkConnection.execute().body;
		AppLog.logError(TAG, "shoppingorder_result:" + responseBody);

		Bundle resultBundle = new Bundle();
		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			// A reply without "head" leaves the bundle empty, so callers find no
			// "response_submitorder" key at all.
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");
				AppLog.logError(TAG, "head:" + headContent);

				Gson gson = new Gson();
				PreferentialResponseHeader header = gson.fromJson(headContent,
						PreferentialResponseHeader.class);
				int resultCode = header.getResultCode();

				// Only 0 counts as success. Any other code, for example 3, yields orderid "0", the
				// server's error message and result code 3.
				if (resultCode == 0) {

					// 成功
					String body = jsonObj.getString("body");
					// getString coerces a nested object to its text, so body and data parse the
					// same way whether the server sends them as objects or as JSON strings.
					JSONObject bodyObj = new JSONObject(body);
					String dataObj = bodyObj.getString("data");
					AppLog.logError(TAG, "data:" + dataObj);

					JSONObject dataObj2 = new JSONObject(dataObj);
					// A missing orderId throws JSONException here, before the putInt below, so the
					// bundle then lacks both orderid and the result code.
					String orderId = dataObj2.getString("orderId");
					// goodsCount is optional. When present, it updates the application object.
					if(dataObj2.has("goodsCount")){
						String goodsCount = dataObj2.getString("goodsCount");
						 TCApplication app = (TCApplication) context.getApplicationContext();
		                  app.setCityName(goodsCount);
					}

					resultBundle.putString("orderid", orderId);

				} else {
					// 失败
					resultBundle.putString("orderid", "0");
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message",
							errorMsg);
				}

				// Put after both branches, so any reply with a head yields its code unless parsing
				// throws first.
				resultBundle.putInt(
						"response_submitorder", resultCode);

			}

		} catch (JSONException e) {
			// A parse failure is only printed; the returned bundle carries whatever keys were put
			// before the throw.
			e.printStackTrace();
		}

		return resultBundle;
	}

	/**
	 * The outgoing head names the server action; resultCode "0" and errorMsg "OK" are fixed values
	 * sent with every submission.
	 */
	private HeadBean buildHeader() {

		HeadBean head = new HeadBean();
		head.setAction("submitotoorder");
		head.setResultCode("0");
		head.setErrorMsg("OK");

		return head;
	}

	/**
	 * Same flattening as the cart check: one CartOrder per item whose selectStatus is "1". Here it
	 * carries the address, invoice, payment, remark and coupon fields, and optType is sent as the
	 * order type.
	 */
	private String buildRequestJson(Context context) {

		// Reads the cart screen's static list directly, so the cart must already be loaded and its
		// selections made; an empty cart sends an empty item list.
		List<CartOrder> allDatas = ShoppingCartActivity.cartItems;

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOrderType(optType);
		queryObj.setOrderArea(orderArea);
		queryObj.setOrderStreet(orderStreet);
		queryObj.setAddrId(addrId);
		queryObj.setInvCompany(invCompany);
		queryObj.setInvType(invType);
		queryObj.setInvItemCode(invItemCode);
		queryObj.setIsOpen(isOpen);
		queryObj.setRemark(remark);
		queryObj.setpayType(payType);
		queryObj.setCouponId(couponId);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		// Example: two shop orders, the first with items selected "1" and "0" and the second with
		// one "1", give a list of two CartOrder entries, one per selected item, and the grouping
		// by shop is lost.
		List<CartOrder> list = new ArrayList<CartOrder>();
		for (int i = 0; i < allDatas.size(); i++) {

			CartOrder parentOrder = allDatas.get(i);
			List<CartItem> orderItems = parentOrder.subList;

			for (int j = 0; j < orderItems.size(); j++) {

				// Only exactly "1" counts as selected; "0", "true" or " 1" are all skipped.
				if (orderItems.get(j).selectStatus.equals("1")) {
					CartOrder cart = new CartOrder();
					OrderHeader header = new OrderHeader();
					header.publishId = orderItems.get(j).publishId;
					// The count goes into goodsNum here. The check request puts it into count.
					header.goodsNum = orderItems.get(j).count;
					cart.setSubData(header);
					list.add(cart);
				}
			}
		}
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		// Gson serializes by field name, so the JSON keys are the field names of MessageEnvelope,
		// RequestBody and the beans inside them.
		return new Gson().toJson(msgEnvelope);
	}

}
