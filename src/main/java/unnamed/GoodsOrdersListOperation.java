/*
 * Requests one page of a user's goods orders, filtered by deal state, using the action
 * getotoordersubData_new. The user id, deal state and page number are read as strings and sent as
 * quoted JSON strings. When the response head has code 0, body.list is parsed through
 * GoodsOrdersListTypeToken into OrderBundle items. Those items are stored as a parcelable list;
 * any other code stores the server's error message. Each call replaces the static result field
 * with its new Bundle.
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

public class GoodsOrdersListOperation implements Operation {

	private static final String TAG=GoodsOrdersListOperation.class.getSimpleName();
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String userId=request.getString("myorderslist_userid");
		String dealState=request.getString("myorderslist_dealstate");
		// The page number stays a string, so a value of 1 is sent as "pageNum":"1".
		String pageNum=request.getString("myorderslist_pagenum");

		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setPostText("{\"head\":{\"action\":\"getotoordersubData_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"dealState\":\""+dealState+"\",\"pageNum\":\""+pageNum+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
		System.out.println("{\"head\":{\"action\":\"getotoordersubData_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"dealState\":\""+dealState+"\",\"pageNum\":\""+pageNum+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
		
		connection.setSslValidationEnabled(true);
			String s =connection.execute().body;
			AppLog.logDebug(TAG, s);
			// A new Bundle is created before parsing, so a reply without a head returns an empty
			// Bundle.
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
							String list = bodyObj.getString("list");
							List<OrderBundle> goodsOrdersList=gson.fromJson(list,new GoodsOrdersListTypeToken().getType());
							// The cast relies on Gson producing an ArrayList for a List type.
							result.putParcelableArrayList("response_my_goods_orders_list", (ArrayList<? extends Parcelable>) goodsOrdersList);
					}else {
						String errorMsg = requestHead.getErrormsg();
						result.putString("response_error_message", errorMsg);

					}
						// The result code is stored whenever a head is present, whether or not the
						// call succeeded.
						result.putInt("bundle_extra_my_goods_orders_list", resultErrorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}
	
}
