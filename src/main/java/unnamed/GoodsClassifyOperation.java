/*
 * Posts a caller-built JSON request for goods categories and turns the reply into a list of
 * ClassifyGroup. execute sends the Request's json string unchanged and reads the head with
 * ResponseHeader. On a non-zero code it returns early with the error message. On success it parses
 * body.list with GoodsClassifyTypeToken and stores the result as a Serializable. The static
 * resultBundle is replaced on each call and returned.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsClassifyOperation implements Operation {


	public static Bundle resultBundle = null;

	@Override
	public Bundle execute(Context context, Request request)  {

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String json = request.getString("json");
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();
		String value = networkResponse.body;
		
		resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if(jsonObject.has("head")) {

				String headStr = jsonObject.getString("head");
				AppLog.logDebug("head", headStr);
				Gson gson = new Gson();
				ResponseHeader head = gson.fromJson(headStr, ResponseHeader.class);

				String resultCodeStr = head.getResultCode();
				// The code may arrive under either spelling. The first getter wins unless it is
				// null or empty; for example, resultCode "" with resultcode "0" yields 0.
				if(resultCodeStr == null || resultCodeStr.equals("")){
					resultCodeStr = head.getResultcode();
				}
				// A null or non-numeric code throws NumberFormatException, which the JSONException
				// handler does not catch.
				int resultCode = Integer.parseInt(resultCodeStr);
				if (resultCode != 0) {
					// 失败：保存返回码和错误信息，不读列表
					resultBundle.putString("response_error_message", head.getErrormsg());
					resultBundle.putInt("bundle_extra_login", resultCode);
					return resultBundle;
				}

				// A missing body or list throws JSONException and leaves the bundle empty.
				String bodyJson = jsonObject.getString("body");
				AppLog.logDebug("body", bodyJson);

				JSONObject jsonObject1 = new JSONObject(bodyJson);
				String parentsList = jsonObject1.getString("list");
				List<ClassifyGroup> groups  = gson.fromJson(parentsList,
						new GoodsClassifyTypeToken(this).getType());
				// The cast holds because Gson builds an ArrayList for a List type.
				resultBundle.putSerializable("goodsclassifySubData", (Serializable) groups);
				// Reached only after a zero code and a parsed list.
				resultBundle.putInt("bundle_extra_login", 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}
}
