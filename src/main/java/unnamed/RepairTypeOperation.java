/*
 * Fetches the repair categories for a company code and cell. The action name is taken from
 * ApiConfig.obtainRepairClassInfPath instead of a literal, and the request is posted with SSL
 * validation on. When the head's code is 0, body.list is deserialized through
 * RepairTypeListTypeToken into RepairItem objects. The result is stored both as a Parcelable
 * ArrayList and as the raw list JSON string. Otherwise the error message is stored, and the code
 * goes under response_get_repair_type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairTypeOperation implements Operation {
	/**
	 * Replaced on each execute call and returned from it.
	 */
	public static Bundle result;
	private static final String TAG = RepairTypeOperation.class.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// Extract the post data and type from the request
		String companyCode = request.getString("repairtype_companycode");
		String cellId = request.getString("repairtype_cellid");

		// Create a rest client and proceed the request 
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");

		// Changing ApiConfig.obtainRepairClassInfPath changes the action sent in the head.
		String jsonPostText = "{\"head\":{\"action\":\""+ApiConfig.obtainRepairClassInfPath+"\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{" +				
				"\"companyCode\":\""+companyCode+"\"," +
				"\"cellId\":\""+cellId+"\"" +					
				"},"+
				AppUtils.buildRequestHeader(context) +
				"}}"; 

		networkConnection.setPostText(jsonPostText); 
		AppLog.logVerbose(TAG, jsonPostText);
		networkConnection.setSslValidationEnabled(true);
		// Push the request data and retrieve the result
		NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

		// Generate the Bundle and the main object
		// based on the data retrieved from the server if any
		String body = connectionResult.body;
		AppLog.logDebug(TAG, body);
		result = new Bundle();
		JSONObject jsonObject;
		// One Gson instance serves both the head and the list.
		Gson gson = new Gson();
		try {
			jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String  head = jsonObject.getString("head");
				ResponseHead responseHead =  gson.fromJson(head, ResponseHead.class);
				int iResultCode = responseHead.getResultcode();
				if(iResultCode==0) {	
					String body1 = jsonObject.getString("body");
					JSONObject jsonBody = new JSONObject(body1);
					String list = jsonBody.getString("list");
					// putParcelableArrayList needs an ArrayList of Parcelable, so this relies on
					// Gson returning an ArrayList and on RepairItem implementing Parcelable.
					List<RepairItem> resultList = gson.fromJson(list, new RepairTypeListTypeToken().getType() );					
					// Add the main object to the Bundle
					result.putParcelableArrayList("response_get_repair_type_data", (ArrayList)resultList);
					// The unparsed list JSON is kept as well, under response_get_repair_type_json.
					result.putString("response_get_repair_type_json", list );
					AppLog.logVerbose(TAG, "resultList--------->" +list.toString());
				} else {
					String error = responseHead.getErrormsg();
					result.putString("response_error_message", error);				
				}
				// A reply without a head, or a parse failure, leaves this key out.
				result.putInt("response_get_repair_type", iResultCode);
			} 				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

}
