/*
 * Fetches goods detail for a goods id and user id by POSTing a hand-built JSON envelope over HTTPS
 * and unpacking the reply into a Bundle. The reply head's resultcode decides what is stored: on 0
 * the data object and the goods list are parsed with Gson; on 1 or 3 the server message is stored.
 * The code goes under bundle_extra_goodsdetail whenever the reply has a head.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品信息
 */
public class GoodsDetailOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// If a key is absent and getString yields null, the concatenation below writes the quoted
		// text null into the data object.
		String goodsId = request.getString("goodsdetailOperation_goodsId");
		String userId = request.getString("goodsdetailOperation_userId");
		
		String action = "goodsdetail";
		// These outgoing head values are fixed for every request of this action; the server's own
		// head is read separately from the reply.
		String resultCode = "0";
		String errorMsg = "OK!";
		
		// Ids are inserted as they are, so the data object stays valid JSON only while they
		// contain no quote or backslash.
		String data = "{\"goodsId\":\"" + goodsId + "\",\"userId\":\""
				+ userId + "\"}";

		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		
		// Example: goodsId 12 and userId 7 give body {"data":{"goodsId":"12","userId":"7"},<header
		// members>}; buildRequestHeader must return bare key-value members, without braces, for
		// the text to parse.
		String postText = "{\"head\":"
				+"{\"action\":\"" + action + "\",\"resultCode\":\"" + resultCode
				+ "\",\"errorMsg\":\""+ errorMsg +"\"},\"body\":"
				+ "{\"data\":"+ data +"," 
				+ AppUtils.buildRequestHeader(context)
				+ "}}";
		
		networkConnection.setPostText(postText);
		Log.i("goodsdetailOperation", postText.toString());
		// HTTPS请求验证：是否启动
		networkConnection.setSslValidationEnabled(true);		
		
		// Runs the request synchronously and takes only the reply text.
		String body = networkConnection.execute().body;
		Log.i("goodsdetailOperation", body);
		
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			if(jsonbody.has("head")){
				String head = jsonbody.getString("head");
				Gson gson = new Gson();
				ResponseHead h2 = gson.fromJson(head, ResponseHead.class);
				// A code other than 0, 1 or 3 stores neither payload nor message, only the code
				// itself.
				int rc = h2.getResultcode();
				if(rc == 0){
					String lungo = jsonbody.getString("body");
					JSONObject obj2 = new JSONObject(lungo);
                    String data1 = obj2.getString("data");
					GoodsDetail data2 = gson.fromJson(data1, GoodsDetail.class);
					// GoodsDetail and GoodsInfo must be Parcelable to go into the Bundle; the raw
					// ArrayList cast relies on Gson building an ArrayList for a List target.
					bundle.putParcelable("response_goodsdetail_data", data2);
					String list2 = obj2.getString("list");
					java.lang.reflect.Type type = new GoodsDetailListToken(this).getType();
					 List<GoodsInfo> abc1 = gson.fromJson(list2, type);
					bundle.putParcelableArrayList("response_goodsdetail_list", (ArrayList) abc1);
					
				}else if(rc==1){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}else if(rc==3){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}
				bundle.putInt("bundle_extra_goodsdetail", rc);
			}
		} catch (JSONException e) {
			// A malformed reply, or a missing body, data or list member, ends here; the trace is
			// printed and whatever was already stored is returned without the code.
			e.printStackTrace();
		}
		
		return bundle;
	}


}
