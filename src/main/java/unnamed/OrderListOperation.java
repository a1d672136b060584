/*
 * Fetches one page of orders for a background request. It reads paging and filter values from the
 * Request, hand-builds a JSON envelope whose head names the getorders_new action, posts it, and
 * turns the reply into a Bundle. The reply's head is read into a ResponseHead. Result code 0 means
 * the body's list becomes OrderItem objects; any other code means the head's error message is
 * passed back. The same Bundle is also kept in the static lastResult, so other code can read the
 * latest outcome after execute returns.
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

public class OrderListOperation implements Operation {
	/**
	 * Shared by every instance and thread. Each execute call replaces it with a fresh Bundle
	 * before the reply is parsed, so it only reflects the latest call. It holds no keys if that
	 * reply is not valid JSON or lacks a head.
	 */
	public static Bundle lastResult;
	
	@Override
	public Bundle execute(Context context, Request request) {
		String orderlistoperation_userid 	= request.getString("orderlistoperation_userid");
		String orderlistoperation_cellid  	= request.getString("orderlistoperation_cellid");
		int    orderlistoperation_pagenum 	= request.getInt("orderlistoperation_pagenum");
		String orderlistoperation_type 		= request.getString("orderlistoperation_type");
		String orderlistoperation_minid 	= request.getString("orderlistoperation_minid");
		String orderlistoperation_repairInner 	= request.getString("orderlistoperation_repairInner");
        String orderlistoperation_repairstate 	= request.getString("orderlistoperation_repairstate");


		NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");
		
		// String values are pasted between quotes as they are, so a null one goes out as the text
		// null in quotes, and pagenum 3 is sent as the string "3". repairInner goes through
		// JSONObject.quote, which adds the quotes and escapes, so ab"c becomes "ab\"c".
		// repairstate is placed after list with no quotes, so it must already be JSON text such as
		// an array. The buildRequestHeader output follows a comma inside body, so it has to supply
		// further body members.
		networkConnection.setPostText("{\"head\":{\"action\":\"getorders_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}"+
			",\"body\":{"+
				"\"data\":{"+
					"\"userid\":\""+orderlistoperation_userid+"\""+
					",\"cellid\":\""+orderlistoperation_cellid+"\""+
					",\"pagenum\":\""+orderlistoperation_pagenum+"\""+
					",\"type\":\""+orderlistoperation_type+"\""+
					",\"minid\":\""+orderlistoperation_minid+"\""+ 
					",\"repairInner\":"+JSONObject.quote(orderlistoperation_repairInner)+
				"}"+
				","+
				"\"list\":"+orderlistoperation_repairstate+","+
				AppUtils.buildRequestHeader(context)+
			"}}");
        // These logged copies put repairInner between plain quotes instead of using quote, so the
        // logged text can differ from what is posted.
        AppLog.logDebug("result","{\"head\":{\"action\":\"getorders_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}"+
                ",\"body\":{"+
                "\"data\":{"+
                "\"userid\":\""+orderlistoperation_userid+"\""+
                ",\"cellid\":\""+orderlistoperation_cellid+"\""+
                ",\"pagenum\":\""+orderlistoperation_pagenum+"\""+
                ",\"type\":\""+orderlistoperation_type+"\""+
                ",\"minid\":\""+orderlistoperation_minid+"\""+
                ",\"repairInner\":\""+orderlistoperation_repairInner+"\""+
                "}"+
                ","+
                "\"list\":"+orderlistoperation_repairstate+","+
                AppUtils.buildRequestHeader(context)+
                "}}");
        Log.d("result","{\"head\":{\"action\":\"getorders_new\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}"+
                ",\"body\":{"+
                "\"data\":{"+
                "\"userid\":\""+orderlistoperation_userid+"\""+
                ",\"cellid\":\""+orderlistoperation_cellid+"\""+
                ",\"pagenum\":\""+orderlistoperation_pagenum+"\""+
                ",\"type\":\""+orderlistoperation_type+"\""+
                ",\"minid\":\""+orderlistoperation_minid+"\""+
                ",\"repairInner\":\""+orderlistoperation_repairInner+"\""+
                "}"+
                ","+
                "\"list\":"+orderlistoperation_repairstate+","+
                AppUtils.buildRequestHeader(context)+
                "}}");
        // Blocks until the reply arrives; only the response body text is read here.
        String result = networkConnection.execute().body;
		Log.d("OrderListOperation/", result);


        lastResult = new Bundle();

        try {

            // A reply that is not a JSON object throws JSONException, which is caught below and
            // leaves lastResult with no keys.
            JSONObject jsonObject = new JSONObject(result);

            // Without a head the Bundle stays empty, so callers must handle a missing
            // bundle_extra_order_list key as well as a non-zero code.
            if (jsonObject.has("head")) {

				String headString = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(headString,ResponseHead.class);
                int i = responseHead.getResultcode();
				
				// Code 0 means the orders sit in body.list; any other code sends back only the
				// head's error message.
				if( i == 0){
					String data = jsonObject.getString("body");
                    JSONObject jsonobject = new JSONObject(data);
					String orderData = jsonobject.getString("list");
					gson = new Gson();
					// The type token keeps OrderItem as the element type. For a List target Gson
					// creates an ArrayList, and the cast on the next line relies on that.
					List<OrderItem> orderItemList = gson.fromJson(orderData, new OrderListTypeToken().getType());
					lastResult.putParcelableArrayList("response_order_list", (ArrayList<OrderItem>)orderItemList);
				}else{
					String error_messages = responseHead.getErrormsg();
					lastResult.putString("response_error_message",error_messages);
				}
				// The raw code is stored in both branches once a head exists, so callers can test
				// it before reading the list or the message.
				lastResult.putInt("bundle_extra_order_list", i);
			}

        } catch (JSONException e) {

            // Parse failures are only printed; execute still returns lastResult normally.
            e.printStackTrace();

        }
		
		return lastResult;
	}
}
