/*
 * Loads the appointment templates offered for a cell and city. It posts an obtainBookTemplet JSON
 * envelope and unpacks the reply into a Bundle, in the same way as the order-list operation: skip
 * the call when offline, decode the head with Gson, and only on result code 0 read body.list into
 * AppointmentTemplet objects via AppointmentTempletsTypeToken. The list uses the
 * response_patro_list key, which the order-list operation also uses, while the result code has a
 * key of its own.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentTempletsOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		String cellId = request
				.getString("im_appointment_operation_cellid");
		String cityId = request
				.getString("im_appointment_operation_cityId");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		String strToServer = "{\"head\":{\"action\":\"obtainBookTemplet\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellId\":\""
				+ cellId + "\",\"cityId\":\"" + cityId + "\"}}}";
		networkConnection.setPostText(strToServer);
		System.out.println("IMAppointmentTempletsOperation  request{\"head\":{\"action\":\"obtainBookTemplet\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellid\":\""
				+ cellId + "\",\"cityId\":\"" + cityId + "\"}}}");
		String strFromServer = null;

		Bundle bundle = new Bundle();

		// Offline, the returned Bundle holds neither a list nor a result code.
		if (!AppUtils.isNetworkAvailable(context)) {
			return bundle;
		} else {
			strFromServer = networkConnection.execute().body;
		}

		// parse server return string
		try {
			JSONObject jsonObject = new JSONObject(strFromServer);
			if (jsonObject.has("head")) {

				String strHead = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead dym = gson.fromJson(strHead, ResponseHead.class);
				int resultcode = dym.getResultcode();
				List<AppointmentTemplet> transResultlistdatas = null;
				// A non-zero code stores no list, so the Bundle carries only the code.
				if (resultcode == 0) {
					String strbody = jsonObject.getString("body");
					JSONObject jsonbody = new JSONObject(strbody);

					String strdata = jsonbody.getString("list");
					transResultlistdatas = gson.fromJson(strdata,
							new AppointmentTempletsTypeToken(this).getType());
					bundle.putParcelableArrayList(
							"response_patro_list",
							(ArrayList<AppointmentTemplet>) transResultlistdatas);
				} else {
					transResultlistdatas = new ArrayList<AppointmentTemplet>();
				}

				// This step is skipped if reading body or list throws, and then the Bundle holds
				// no code.
				bundle.putInt(
						"bundle_im_appointment_templets_list",
						resultcode);

			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return bundle;
	}

}
