/*
 * Posts a JSON request that the caller builds in full and unpacks a list of CellDynamicData from
 * the reply. The request text is taken unchanged from the Request's "json" string. The response
 * head is read into ResponseHeader. On code 0 both the raw list JSON and its Gson-parsed List are
 * stored; otherwise the server's error message is stored. The Bundle is also kept in the static
 * result field, which each call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CellDynamicDataOperation implements Operation {
public static Bundle result;
	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String reqJson = request.getString("json");
		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setPostText(reqJson);
		connection.setSslValidationEnabled(true);

       String response = connection.execute().body;
        result = new Bundle();
		try {
			JSONObject respObj = new JSONObject(response);
			if (respObj.has("head")) {
				String respHead = respObj.getString("head");
				AppLog.logDebug("head", respHead);
				Gson gson = new Gson();
				ResponseHeader responseHead = gson.fromJson(respHead, ResponseHeader.class);
				String resultcode = responseHead.getResultCode();
				// The code is read from getResultCode first, and getResultcode is used only when
				// that value is null or empty.
				if (null == resultcode || resultcode.equals("")) {
					resultcode = responseHead.getResultcode();
				}
				// If both getters give nothing numeric, parseInt throws NumberFormatException;
				// that is not a JSONException, so it leaves execute.
				int resultErrorCode = Integer.parseInt(resultcode);
				if (resultErrorCode == 0) {
					String body = respObj.getString("body");
					AppLog.logDebug("body", body);
					JSONObject bodyObj = new JSONObject(body);
					String list = bodyObj.getString("list");
					List<CellDynamicData> data = gson.fromJson(
							list,
							new CellDynamicDataListTypeToken().getType());
					result.putString("obtainCellDynamicData", list);
					// The cast works because Gson builds an ArrayList for a List type, and
					// ArrayList is Serializable.
					result.putSerializable("obtainCellDynamicList", (Serializable) data);
					
				}else {
					String errorMsg = responseHead.getErrormsg();
					result.putString("response_error_message", errorMsg);

				}
				// The numeric code is stored on both the success path and the error path.
				result.putInt("bundle_extra_login", resultErrorCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
