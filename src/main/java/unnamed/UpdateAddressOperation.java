/*
 * Sends address fields from the Request to the controller with the action updateotoaddress and
 * reports the server's result code. The optType and id values are passed through unchanged, and
 * the server interprets them. The user id, region codes and the used flag go between literal
 * quotes. The name, street and phone pass through JSONObject.quote. Each call replaces the static
 * result field with its new Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressOperation implements Operation {
	public static Bundle result;
	
	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String optType = request.getString("new_addr_optType");
		String id = request.getString("new_addr_id");
		
		String userId = request.getString("new_addr_userId");
		String receiveName = request.getString("new_addr_receiverName");
		String provinceCode = request.getString("new_addr_provinceCode");
		String cityCode = request.getString("new_addr_cityCode");
		String regionCode = request.getString("new_addr_regionCode");
		String street = request.getString("new_addr_receiverStreet");
		String phone = request.getString("new_addr_receiverPhone");
		String usedState = request.getString("new_addr_isUsed");
		
		// user-entered fields are quoted and escaped as JSON strings
		String json="{\"head\":{\"action\":\"updateotoaddress\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
				+ "{\"data\":{\"optType\":\""+optType+"\",\"id\":\""+id+"\",\"userId\":\""+userId+"\","
				+ "\"receiverName\":"+JSONObject.quote(receiveName)+",\"provinceCode\":\""+provinceCode+"\","
				+ "\"cityCode\":\""+cityCode+"\",\"regionCode\":\""+regionCode+"\",\"receiverStreet\":"+JSONObject.quote(street)+","
				+ "\"receiverPhone\":"+JSONObject.quote(phone)+",\"isUsed\":\""+usedState+"\"},"
				+ ""+AppUtils.buildRequestHeader(context)+"}}";
	    // The assembled json text is posted exactly as built.
	    NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setPostText(json);

		connection.setSslValidationEnabled(true);
         String s =connection.execute().body;

			// A new Bundle is created before parsing, so an unparsable reply yields an empty
			// Bundle.
			result=new Bundle();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject=new JSONObject(s);
				if (jsonObject.has("head")) {
					ResponseHead requestHead=gson.fromJson(jsonObject.getString("head"),ResponseHead.class);
					int resultErrorCode=requestHead.getResultcode();
					// Only non-zero codes add a message, so a successful call returns just the
					// code.
					if (resultErrorCode!=0) {
						String errorMsg = requestHead.getErrormsg();
						result.putString("response_error_message", errorMsg);

					}
						// The code is stored on both paths, so callers can tell success (0) from
						// failure.
						result.putInt("bundle_extra_updateotoaddress", resultErrorCode);
				}
			} catch (JSONException e) {
				// A parse error is only printed, and the Bundle returned may then be empty.
				e.printStackTrace();
			}
			return result;
		}
	
}
