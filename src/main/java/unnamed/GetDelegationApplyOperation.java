/*
 * Fetches a list of HouseRentInfo for a user and cell from the controller endpoint under action
 * "getDelegationApply". The "data" object is concatenated from the raw ids and wrapped, together
 * with the AppUtils request header, inside "body". Gson maps the reply's "head" to ResponseHead.
 * Code 0 turns the "list" in "body" into a typed list via DelegationApplyTypeToken and stores it
 * under "getDelegationApply"; other codes store the error message. Each call returns its own local
 * Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDelegationApplyOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		//请求参数
		String userId = request.getString("userId");
		String cellId = request.getString("cellId");
		String url = "https://service.example/pmcs/masterController/ctrl.json";
		//请求
		NetworkConnection networkConnection  = new NetworkConnection(context, url);
		
		// The ids go between quotes as they are; for example, userId 12 and cellId 5 give
		// {"userId":"12","cellId":"5"}.
		String data = "{\"userId\":\""+userId+"\",\"cellId\":\""+cellId+"\"}";
		String params = "{\"head\":{\"action\":\"getDelegationApply\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"+data+","+ AppUtils.buildRequestHeader(context)+"}}";
		
		networkConnection.setPostText(params);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;//返回数据
		Log.i("DelegationApplyOperation", response);
		String head = null;
		Gson gson = null;
		ResponseHead resHead = null;
		// Assigned only inside the "head" branch, which is also the only place it is read.
		int resultcode ;
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				head = object.getString("head");
				gson = new Gson();
				resHead = gson.fromJson(head, ResponseHead.class);
				resultcode = resHead.getResultcode();
				if (resultcode == 0) {
					String body = object.getString("body");
					JSONObject jobject = new JSONObject(body);
					String list = jobject.getString("list");
					List<HouseRentInfo> houseRentInfo = gson.fromJson(list,
							new DelegationApplyTypeToken(this).getType());
					bundle.putSerializable("getDelegationApply", (Serializable) houseRentInfo);
				} else {
					String errormsg = resHead.getErrormsg();
					bundle.putString("response_error_message", errormsg);
				}
				// Stored for success and failure alike, so the receiver checks this key before
				// looking for data or the error message.
				bundle.putInt("bundle_extra_login", resultcode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
