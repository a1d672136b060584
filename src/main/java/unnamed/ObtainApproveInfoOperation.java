/*
 * Requests approval info for a user and a cell from the shared JSON endpoint and turns the reply
 * into a Bundle. The JSON text is assembled by hand and POSTed over HTTPS, and the reply head is
 * decoded with Gson into ResponseHead. Code 0 stores the parsed data object, plus the item list
 * only when the data's flag is "1". Codes 1 and 3 store the server message, and the code is stored
 * under bundle_extra_approve_info whenever a head exists.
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
 *小区更新信息
 */

public class ObtainApproveInfoOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// The keys use lower-case userid and cellid, so the caller must put the values under
		// exactly these spellings.
		String userId = request.getString("obtainApproveInfoOperation_userid");
		String cellId = request.getString("obtainApproveInfoOperation_cellid");
		
		
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		// Example: userId u1 and cellId c9 give the data object {"userId":"u1","cellId":"c9"},
		// followed by the header members from buildRequestHeader.
		String postText = "{\"head\":"
				+"{\"action\":\"obtainApproveInfo\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
				+ "{\"data\":"
				+ "{\"userId\":" + "\"" + userId + "\""
				+ ","+"\"cellId\":" + "\"" + cellId + "\""
				+"}," 
				+ AppUtils.buildRequestHeader(context)
				+ "}}";
		networkConnection.setPostText(postText);
		Log.i("obtainApproveInfoOperation", postText.toString());
		// HTTPS请求验证：是否启动
		networkConnection.setSslValidationEnabled(true);		
		
		String body = networkConnection.execute().body;
		Log.i("obtainApproveInfoOperation", body);
		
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
                    String data1 = obj2.getString("data");
					ApproveInfo data2 = gson.fromJson(data1, ApproveInfo.class);
                    // The list member is read only when flag is "1", so a reply with any other
                    // flag may omit it without raising JSONException; "1".equals also tolerates a
                    // null flag.
                    if("1".equals(data2.flag)) {
                        String list2 = obj2.getString("list");
                        java.lang.reflect.Type type = new ApproveInfoListToken(this).getType();
                        List<ApproveItem> abc1 = gson.fromJson(list2, type);
                        bundle.putParcelableArrayList("response_approve_info_list", (ArrayList) abc1);
                    }
					// Stored after the list, so a flag of "1" with a missing list aborts before
					// either value is stored.
					bundle.putParcelable("response_approve_info_data", data2);
				}else if(rc==1){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}else if(rc==3){
					String error_message = h2.getErrormsg();
					bundle.putString("response_error_message", error_message);
				}
				bundle.putInt("bundle_extra_approve_info", rc);
			}
		} catch (JSONException e) {
			// Parse failures print the trace and return whatever was stored before the failure,
			// without the code.
			e.printStackTrace();
		}	
		return bundle;
	}	
}
