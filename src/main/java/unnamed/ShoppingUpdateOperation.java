/*
 * Sends one of five cart-update requests, all under the "updateshoppingList" action, and reports
 * the outcome. execute first copies the request extras into instance fields, because the build
 * methods take only a context and read those fields. optType picks the builder: 0 sends only the
 * user query, 1 and 3 add partner id, publish id and new count, 2 adds partner id and publish id,
 * and 4 sends a selection change. On code 0 the reply's goods count goes to the application and
 * into the bundle. When successTag is "0", the body's list is also returned as ResultHolder
 * objects.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.skycover.TCApplication;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingUpdateOperation implements Operation {

	private static final String TAG = "ShoppingupdateDetailOperation";

	/**
	 * Per-call parameters are written at the start of execute and read by the build methods. They
	 * keep the last call's values until the next execute overwrites them.
	 */
	String userId = "";
	String optType = "";
	String useTag = "";
	String partnerId = "";
	String publishId = "";
	String newCount = "";
	String selectStatus = "";
	String partnerSelect = "";

	@Override
	public Bundle execute(Context context, Request request) {

		userId = request.getString("shoppingupdate_operation_userId");
		optType = request.getString("shoppingupdate_operation_opttype");
		useTag = request.getString("shoppingupdate_operation_usetag");

		partnerId = request.getString("shoppingupdate_operation_partnerid");
		publishId = request.getString("shoppingupdate_operation_publishid");
		newCount = request.getString("shoppingupdate_operation_newcount");
		selectStatus = request.getString("shoppingupdate_operation_selectstatus");
		partnerSelect = request.getString("shoppingupdate_operation_partnerselect");

		String jsonReq = "";
		// optType must be a decimal integer, or parseInt throws NumberFormatException. A value
		// outside 0 to 4 matches no case, so jsonReq stays the empty string and that text is
		// posted.
		switch (Integer.parseInt(optType)) {

		case 0:
			jsonReq = buildBaseRequest(context);
			break;
		case 1:
			jsonReq = buildNewCountRequest(context);
			break;
		case 2:
			jsonReq = buildPublishRequest(context);
			break;
		case 3:
			jsonReq = buildCountUpdateRequest(context);
			break;
		case 4:
			jsonReq = buildSelectShopRequest(context);
			break;
		}

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(jsonReq);
		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;
		AppLog.logError(TAG, "shoppingupdate_result:" + responseBody);

		Bundle resultBundle = new Bundle();
		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");
				AppLog.logError(TAG, "head:" + headContent);

				Gson gson = new Gson();
				PreferentialResponseHeader header = gson.fromJson(headContent,
						PreferentialResponseHeader.class);
				int resultCode = header.getResultCode();

				if (resultCode == 0) {

					// 成功
					String body = jsonObj.getString("body");
					JSONObject bodyObj = new JSONObject(body);
					String dataObj = bodyObj.getString("data");
					AppLog.logError(TAG, "data:" + dataObj);

					JSONObject dataObj2 = new JSONObject(dataObj);
					String goodsCount = "";
					// goodsCount is optional: without it the bundle gets an empty string and the
					// application's value is left unchanged.
					if (dataObj2.has("goodsCount")) {
						goodsCount = dataObj2.getString("goodsCount");
						TCApplication app = (TCApplication) context.getApplicationContext();
						app.setCityName(goodsCount);
					}
					resultBundle.putString("goodsCount", goodsCount);
					AppLog.logDebug("goodsCount", "=================" + goodsCount + "============");

					// successTag is required. If it is missing, getString throws JSONException,
					// which skips the list and the result code stored below.
					String successTag = dataObj2.getString("successTag");

					if (successTag != null && !successTag.equals("") && successTag.equals("0")) {
						Type listType = new ShoppingUpdateTypeToken(ShoppingUpdateOperation.this).getType();
						List<ResultHolder> list = gson.fromJson(bodyObj.getString("list"), listType);

						// Only a successTag of "0" returns the list, stored as Serializable under
						// "shoppingListcount". The cast relies on Gson building an ArrayList.
						resultBundle.putSerializable("shoppingListcount", (Serializable) list);
					}
				} else {

					String errorMsg = header.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);

				}

				// The code is stored for both outcomes, so callers tell success (0) from failure
				// by reading "response_shoppingupdate".
				resultBundle.putInt("response_shoppingupdate", resultCode);

			}

		} catch (JSONException e) {
			// Malformed JSON or a missing required key ends parsing. Values already stored, such
			// as goodsCount, are still returned.
			e.printStackTrace();
		}

		return resultBundle;
	}

	/**
	 * Used for optType 3. It builds the same body as buildNewCountRequest: a single-entry list
	 * carrying partner id, publish id and new count.
	 */
	private String buildCountUpdateRequest(Context context) {

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		List<OrderWrapper> list = new ArrayList<OrderWrapper>();
		OrderWrapper wrapper = new OrderWrapper();
		CartUpdateItem detail = new CartUpdateItem();
		detail.setPartnerId(partnerId);
		detail.setPublishId(publishId);
		detail.setNewCount(newCount);
		wrapper.setSubData(detail);
		list.add(wrapper);
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}

	/**
	 * Shared header for all five builders. It has the same shape as ShoppingCheckOperation's
	 * header, with a different action name.
	 */
	private HeadBean buildHeader() {

		HeadBean head = new HeadBean();
		head.setAction("updateshoppingList");
		head.setResultCode("0");
		head.setErrorMsg("OK");

		return head;
	}

	/**
	 * Used for optType 4. A useTag of "0" sends partnerId and partnerSelect, and "1" sends
	 * partnerId, publishId and selectStatus. Any other value sends a detail carrying only useTag.
	 * useTag must be non-null, since equals is called on it.
	 */
	private String buildSelectShopRequest(Context context) {

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		List<OrderWrapper> list = new ArrayList<OrderWrapper>();
		OrderWrapper wrapper = new OrderWrapper();
		CartUpdateItem detail = new CartUpdateItem();
		detail.setUseTag(useTag);
		if (useTag.equals("0")) {
			detail.setPartnerId(partnerId);
			detail.setPartnerSelect(partnerSelect);
		} else if (useTag.equals("1")) {
			AppLog.logDebug("selectShop_partnerId", partnerId);
			detail.setPartnerId(partnerId);
			detail.setPublishId(publishId);
			detail.setSelectStatus(selectStatus);
		}
		wrapper.setSubData(detail);
		list.add(wrapper);
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}

	/**
	 * Used for optType 1. It wraps one CartUpdateItem holding partner id, publish id and new count
	 * in a single-entry list.
	 */
	private String buildNewCountRequest(Context context) {

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		List<OrderWrapper> list = new ArrayList<OrderWrapper>();
		OrderWrapper wrapper = new OrderWrapper();
		CartUpdateItem detail = new CartUpdateItem();
		detail.setPartnerId(partnerId);
		detail.setPublishId(publishId);
		detail.setNewCount(newCount);
		wrapper.setSubData(detail);
		list.add(wrapper);
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}

	/**
	 * Used for optType 2. It sends partner id and publish id with no count.
	 */
	private String buildPublishRequest(Context context) {

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		List<OrderWrapper> list = new ArrayList<OrderWrapper>();
		OrderWrapper wrapper = new OrderWrapper();
		CartUpdateItem detail = new CartUpdateItem();
		detail.setPartnerId(partnerId);
		detail.setPublishId(publishId);
		wrapper.setSubData(detail);
		list.add(wrapper);
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}

	/**
	 * Used for optType 0. The body holds only the user query and the statistics, with no list.
	 */
	private String buildBaseRequest(Context context) {

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}
}
