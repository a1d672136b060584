/*
 * Fetches one page of the user's appointment orders. It reads user, cell, page and template ids
 * from the request, posts them in an obtainBookOrderList JSON envelope, and unpacks the reply into
 * a Bundle. The reply's head is decoded with Gson into ResponseHead, and only result code 0 goes
 * on to read the body's list. AppointmentItemListTypeToken lets Gson turn that list into
 * AppointmentItem objects. The Bundle comes back empty when the device is offline; otherwise it
 * holds the result code and, on success, the list.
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

public class AppointmentListOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request
				.getString("im_appointment_operation_userid");
		String cellId = request
				.getString("im_appointment_operation_cellid");
		String pagenum = request
				.getString("im_appointment_operation_pagenum");
		String templetid = request
				.getString("im_appointment_operation_templetId");

		NetworkConnection networkConnection1 = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		networkConnection1.setSslValidationEnabled(true);
		String strToServer = "{\"head\":{\"action\":\"obtainBookOrderList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
				+ userId
				+ "\",\"cellId\":\""
				+ cellId
				+ "\",\"pageNum\":\""
				+ pagenum
				+ "\",\"templetId\":\""
				+ templetid
				+ "\"}}}";
		networkConnection1.setPostText(strToServer);
		// Logs a copy of the request that spells the field names in lowercase; the text actually
		// sent is strToServer.
		System.out.println("IMAppointmentListOperation  request{\"head\":{\"action\":\"obtainBookOrderList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
				+ userId
				+ "\",\"cellid\":\""
				+ cellId
				+ "\",\"pagenum\":\""
				+ pagenum
				+ "\",\"templetid\":\""
				+ templetid
				+ "\"}}}");
		String strFromServer = null;

		Bundle bundle = new Bundle();

		// When offline the method returns before execute(), so no request is sent and the Bundle
		// has no result code key at all.
		if (!AppUtils.isNetworkAvailable(context)) {
			return bundle;
		} else {
			strFromServer = networkConnection1.execute().body;
		}

		// parse server return string
		try {
			JSONObject jsonObject = new JSONObject(strFromServer);
			if (jsonObject.has("head")) {

				String strHead = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead dym = gson.fromJson(strHead, ResponseHead.class);
				int resultcode = dym.getResultcode();
				List<AppointmentItem> transResultlistdatas = null;
				if (resultcode == 0) {
					String strbody = jsonObject.getString("body");
					JSONObject jsonbody = new JSONObject(strbody);

					String strdata = jsonbody.getString("list");
					transResultlistdatas = gson.fromJson(strdata,
							new AppointmentItemListTypeToken(this).getType());
					// Gson builds a List type as an ArrayList by default, and this cast relies on
					// that.
					bundle.putParcelableArrayList(
							"response_patro_list",
							(ArrayList<AppointmentItem>) transResultlistdatas);
				} else {
					transResultlistdatas = new ArrayList<AppointmentItem>();
				}

				// This is written after the branch, so a JSONException while reading body or list
				// skips it and leaves the Bundle without a code.
				bundle.putInt(
						"bundle_extra_order_list",
						resultcode);

			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return bundle;
	}

}
