/*
 * Uploads a batch of door-open records and returns an empty Bundle. The caller passes the records
 * as JSON text under "open_door_record_list". That text is wrapped in square brackets to form
 * body.list. The request is sent only when AppUtils.isNetworkAvailable reports a connection. The
 * response head is parsed, but nothing from it reaches the returned Bundle.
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

public class OpenDoorRecordOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String listStr= request.getString("open_door_record_list");
		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setSslValidationEnabled(true);
		AppLog.logInfo("aaa", "MiaodouUploadOpendoorRecordOperation==========list:"+listStr);
		System.out.println("MiaodouUploadOpendoorRecordOperation  request"+"{\"head\":{\"action\":\"openDoorRecord\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{},\"list\":["+listStr+"]}}");

		// The list text must be zero or more comma-separated JSON values: "{...},{...}" becomes
		// "list":[{...},{...}], and an empty string becomes an empty array.
		connection.setPostText("{\"head\":{\"action\":\"openDoorRecord\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{},\"list\":["+listStr+"]}}");
		Bundle resultData=new Bundle();//添加成功的内容
		// With no network the method sends nothing, while a failure during execute still throws
		// ConnectionException to the caller.
		if (AppUtils.isNetworkAvailable(context)) {
	            NetworkConnection.ConnectionResult result=connection.execute();		
		 	String response=result.body;
		 	try {
		 		JSONObject obj=new JSONObject(response);
		 		if (obj.has("head")) {
		 			String head=obj.getString("head");
		 			Gson gson=new Gson();
		 			ResponseHead responseHead=gson.fromJson(head,ResponseHead.class);
		 			// the result code is read but not acted upon
		 			responseHead.getResultcode().intValue();
		 		}
		 	} catch (JSONException e) {
		 		e.printStackTrace();
		 	}
		 
        }
		// Nothing is ever put into resultData, so callers receive an empty Bundle on every path.
		return resultData;
	}
	
}
