/*
 * Asks the server for the main configuration of one cell, and sends the request only when AppUtils
 * reports a network. On result code 0 it reads body.data and stores three values: the raw data
 * text, its isSupportGate string, and managerTel when present. The result code itself is never put
 * into the Bundle, so any other code, or no network, yields an empty Bundle.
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

/**
 * 获取服务器的配置
 * 
 */

public class ObtainMainConfigOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String cellid = request
				.getString("miaodou_key_operation_cellid");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.community.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		StringBuilder sb = new StringBuilder();
		// Unlike the meter operations, the body holds only the data object with cellId and carries
		// no AppUtils request header.
		sb.append("{\"head\":{\"action\":\"obtainMainConfig\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},");
		sb.append("\"body\":{\"data\":{\"cellId\":\"");
		sb.append(cellid);
		sb.append("\"}}}");
		networkConnection.setPostText(sb.toString());
		System.out.println("IMAppointmentListOperation  request"
				+ "{\"head\":{\"action\":\"obtainMainConfig\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellid\":\""
				+ cellid + "\"}}}");
		Bundle resultBundle = new Bundle();
		if (AppUtils.isNetworkAvailable(context)) {

			String resString = null;
			NetworkConnection.ConnectionResult result = networkConnection
					.execute();
			resString = result.body;

			try {
				JSONObject jsonObject = new JSONObject(resString);
				if (jsonObject.has("head")) {
					String head = jsonObject.getString("head");
					Gson gson = new Gson();
					int res_result_code = gson.fromJson(head,
							ResponseHead.class).getResultcode();
					if (res_result_code == 0) {
						String responseBody = jsonObject.getString("body");
						JSONObject bodyObj = new JSONObject(responseBody);
						String bodyListStr = bodyObj.getString("data");
						JSONObject obj = new JSONObject(bodyListStr);
						// isSupportGate is required. If it is missing, getString throws before
						// anything is put, and the Bundle stays empty.
						String isSupport = obj.getString("isSupportGate");
						// managerTel is optional and is stored only when the data object contains
						// it.
						if (obj.has("managerTel")) {
							String tel = obj.getString("managerTel");
							resultBundle
									.putString(
											"response_miaodou_key_managerTel",
											tel);
						}

						// The whole data object text is stored as well, so callers can read fields
						// beyond the two extracted here.
						resultBundle.putString(
								"response_miaodou_key_is_support_data",
								bodyListStr);
						resultBundle.putString(
								"response_miaodou_key_is_support",
								isSupport);

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return resultBundle;
	}

}
