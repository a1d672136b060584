/*
 * Fetches one goods order's detail and its item list. execute sends an otoorderdetail_new envelope
 * built from the user and order values in the Request. It decodes the head into ResponseHead. On
 * code 0, body.data becomes an OrderDetail and body.list becomes a List of PartnerGoodsOrder
 * through GoodsOrderItemListTypeToken. Any other code stores the server's error message instead.
 * Each call replaces the static result field with its new Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderDetailOperation implements Operation {
	private static final String TAG=GoodsOrderDetailOperation.class.getSimpleName();
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String userId=request.getString("mygoodsorderdetail_userid");
		String orderId=request.getString("mygoodsorderdetail_dealstate");
		String json="{\"head\":{\"action\":\"otoorderdetail_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"orderId\":\""+orderId+"\"},"+AppUtils.buildRequestHeader(context)+"}}";
	    NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setPostText(json);
        System.out.println("goods---------------"+json);
		
		connection.setSslValidationEnabled(true);
			String s =connection.execute().body;
			AppLog.logDebug(TAG, s);
			result=new Bundle();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject=new JSONObject(s);
				if (jsonObject.has("head")) {
					ResponseHead requestHead=gson.fromJson(jsonObject.getString("head"),ResponseHead.class);
					int resultErrorCode=requestHead.getResultcode();
					if (resultErrorCode==0) {
						String body=jsonObject.getString("body");
						JSONObject bodyObj = new JSONObject(body);
						String data = bodyObj.getString("data");
						// getString returns the text of body.data, and re-parsing it throws
						// JSONException unless it is a JSON object, which ends the parse before
						// the list is read.
						JSONObject dataJsonObject = new JSONObject(data);
						OrderDetail orderOperResponse=gson.fromJson(dataJsonObject.toString(), OrderDetail.class);
						AppLog.logVerbose(TAG, "MyGoodsOrderDetail-------->"+orderOperResponse.toString());
						List<PartnerGoodsOrder> goodsOrderItemList=gson.fromJson(bodyObj.getString("list"),new GoodsOrderItemListTypeToken().getType());
						// The cast depends on Gson returning an ArrayList for a List type, and the
						// items must be Parcelable to be stored here.
						result.putParcelableArrayList("response_my_goods_orders_detail_list", (ArrayList<? extends Parcelable>) goodsOrderItemList);
						result.putSerializable("MyGoodsOrderDetail", orderOperResponse);
					}else {
						String errorMsg = requestHead.getErrormsg();
						result.putString("response_error_message", errorMsg);
					}
						// The code goes under "bundle_extra_my_goods_orders_list" on both
						// branches, the same key GoodsOrdersListOperation uses.
						result.putInt("bundle_extra_my_goods_orders_list", resultErrorCode);
				}
			} catch (JSONException e) {
				// A failure partway through leaves any entries already put in the Bundle.
				e.printStackTrace();
			}
			return result;
	}
	
}
