/*
 * Loads the invoice item options as a DataDroid operation. execute posts an obtainInvItem envelope
 * whose body holds only the shared request header, then parses the reply. A zero ResponseHead
 * result code turns the body's list into InventoryItem objects through InvoiceOptionsTypeToken and
 * stores them as a Parcelable list. Other codes store the error message. The code itself is saved
 * under response_invoice_options, not under bundle_extra_login.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceOptionsOperation implements RequestService.Operation {
	@Override
	public Bundle execute(Context context, Request request) {

		NetworkConnection client = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		String request_text = "{\"head\":{\"action\":\"obtainInvItem\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{"
				+ AppUtils.buildRequestHeader(context) + "}}";
		client.setPostText(request_text);
		android.util.Log.v("com.jalnovia.skycover.operation.InvoiceOperation",
				request_text);

		client.setSslValidationEnabled(true);
		ConnectionResult response = client.execute();
		String result = response.body;
		android.util.Log.v("com.jalnovia.skycover.operation.InvoiceOperation",
				"body------------------------>" + result.toString());
		// Each call replaces the static resultBundle with a fresh Bundle. The field therefore
		// holds the most recent call's result, and all instances share it.
		resultBundle = new Bundle();

		try {
			JSONObject jasonObject = new JSONObject(result);
			if (jasonObject.has("head")) {
				String head = jasonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(head,
						ResponseHead.class);
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {
					String body = jasonObject.getString("body");
					JSONObject jasonObjectBody = new JSONObject(body);
					String list = jasonObjectBody.getString("list");
					// The type token supplies List<InventoryItem>, so Gson creates InventoryItem
					// elements for the Parcelable list.
					ArrayList<InventoryItem> resultdata = gson.fromJson(list,
							new InvoiceOptionsTypeToken(this).getType());

					resultBundle.putParcelableArrayList(
							"response_invoice_options_data",
							(ArrayList<InventoryItem>) resultdata);
				} else {
					String errorMsg = responseHead.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}
				resultBundle.putInt("response_invoice_options", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

	/**
	 * Public and static, so code elsewhere can read the latest invoice options result without the
	 * Bundle that execute returned.
	 */
	public static Bundle resultBundle;

}
