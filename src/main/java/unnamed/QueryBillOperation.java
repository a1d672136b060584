/*
 * Fetches one page of bills for a house and date. execute builds a querybill request from three
 * string values, posts it, logs request and reply, and reads the head's int code. On 0 the body's
 * list becomes BillItem objects returned as a Parcelable ArrayList; otherwise the server message
 * is returned, and the code is stored either way.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询账单
 * 
 * 
 */
public class QueryBillOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		String date = request.getString("querybilloperation_date");
		String houseId = request.getString("querybilloperation_houseid");
		String pagenum = request.getString("querybilloperation_pagenum");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// houseId goes out as housecode, and all three values are quoted JSON strings, so a
		// pagenum of "2" is sent as "pagenum":"2".
		String json = "{\"head\":{\"action\":\"querybill\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"date\":\""+date+"\",\"housecode\":\""+houseId+"\",\"pagenum\":\""+pagenum+"\"}," + AppUtils.buildRequestHeader(context) + "}}";
		networkConnection.setPostText(json);
		// The logged text is assembled again rather than reusing json, calling
		// AppUtils.buildRequestHeader a second time.
		Log.i("QueryFeeOperation", "{\"head\":{\"action\":\"querybill\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"date\":\""+date+"\",\"housecode\":\""+houseId+"\",\"pagenum\":\""+pagenum+"\"}," + AppUtils.buildRequestHeader(context) + "}}");
		
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		Log.i("QueryFeeOperation", body);
		Bundle bundle = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);

			if (jsons.has("head")) {
				// 解析head
				String headerStr = jsons.getString("head");
				Gson gson = new Gson();
				ResponseHead header = gson.fromJson(headerStr,
						ResponseHead.class);
				// ResponseHead gives the code as an int, so no string fallback is needed here.
				int result = header.getResultcode();

				if (result == 0) {
					// 操作act成功
					// 解析body
					String bodyStr = jsons.getString("body");
					JSONObject json_body = new JSONObject(bodyStr);
					// 当前这个项目缴费记录的list
					String listStr = json_body.getString("list");
					// 解析list中的数据,反射类型
					Type rootType = new QueryBillTypeToken().getType();
					// putParcelableArrayList needs an ArrayList; the cast relies on Gson creating
					// an ArrayList for a List type.
					List<BillItem> list = (ArrayList<BillItem>) gson.fromJson(listStr,rootType);
					bundle.putParcelableArrayList("response_query_bill", (ArrayList<? extends Parcelable>) list);
				}else {
					String errormsg = header.getErrormsg();
					bundle.putString("response_error_message", errormsg);
				}
				// The code is stored on both paths, so callers can check it before looking for the
				// list or the message.
				bundle.putInt("bundle_extra_query_bill_list", result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
