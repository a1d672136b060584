/*
 * Fetches strategy entries for a city and a cell by POSTing hand-built JSON with the action
 * obtainStrategys over HTTPS; the reply head, decoded with Gson, picks the outcome. On code 0 the
 * body's list is kept twice, as raw JSON text and as parsed LayoutTree objects. Codes 1 and 3 keep
 * the server message, and the code goes under bundle_extra_obtain_strategy whenever the reply has
 * a head.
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
 * 获取政策信息操作类
 */
public class ObtainStrategyOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// A null value from either key is written into the JSON as the quoted text null.
		String city = request.getString("obtainStrategyOperation_city");
		String cellId = request.getString("obtainStrategyOperation_cellId");
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		String postText = "{\"head\":"
				+"{\"action\":\"obtainStrategys\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
				+ "{\"data\":"
				+ "{\"city\":" + "\"" + city + "\""
				+ ","+"\"cellId\":" + "\"" + cellId + "\""
				+"}," 
				+ AppUtils.buildRequestHeader(context)
				+ "}}";
		networkConnection.setPostText(postText);
		// The logged text is assembled separately from postText rather than by reusing it.
		Log.i("obtainStrategyOperation", "{\"head\":"
				+"{\"action\":\"orderdetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
				+ "{\"data\":"
				+ "{\"city\":" + "\"" + city + "\""
				+ ","+"\"cellId\":" + "\"" + cellId + "\""
				+"}," 
				+ AppUtils.buildRequestHeader(context)
				+ "}}");
		// HTTPS请求验证：是否启动
		networkConnection.setSslValidationEnabled(true);		
		String body = networkConnection.execute().body;
		Log.i("obtainStrategyOperation", body);
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			if(jsonbody.has("head")){
				String head = jsonbody.getString("head");
				Gson gson = new Gson();
				ResponseHead h2 = gson.fromJson(head, ResponseHead.class);
				int rc = h2.getResultcode();
				if(rc == 0){
					String lungo = jsonbody.getString("body");
					JSONObject obj2 = new JSONObject(lungo);
                    // No data member is read here; on success only list is required, and its
                    // absence throws JSONException before anything is stored.
                    String list2 = obj2.getString("list");
					java.lang.reflect.Type type = new StrategyListToken(this).getType();
					List<LayoutTree> abc1 = gson.fromJson(list2, type);
					// The raw list text lets a receiver re-parse it, while the parsed list needs
					// LayoutTree to be Parcelable.
					bundle.putString("response_strategy_data", list2);
					bundle.putParcelableArrayList("response_strategy_list", (ArrayList)abc1);
				}else if(rc==1){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}else if(rc==3){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}
				bundle.putInt("bundle_extra_obtain_strategy", rc);
			}
		} catch (JSONException e) {
			// A malformed reply prints the trace and returns the Bundle as filled so far.
			e.printStackTrace();
		}	
		return bundle;
	}
}
