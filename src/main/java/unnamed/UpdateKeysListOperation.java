/*
 * Asks the controller whether a user's door keys for a cell need updating and, if a list comes
 * back, returns the keys. The request is sent only when AppUtils.isNetworkAvailable reports a
 * connection; otherwise an empty Bundle is returned. On code 0, body.data.needUpdate is copied as
 * a string. The optional body.list is stored both as parsed DoorLockInfo items and as raw JSON. A
 * non-zero code adds nothing, and no result code is stored.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateKeysListOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String userId=request.getString("miaodou_key_operation_userid");
		String cellId=request.getString("miaodou_key_operation_cellid");
		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setSslValidationEnabled(true);
		// Unlike the other operations, this body contains only the data object, with no
		// buildRequestHeader fragment.
		connection.setPostText("{\"head\":{\"action\":\"updateKeysList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"cellId\":\""+cellId+"\"}}}");
		System.out.println("IMAppointmentListOperation  request"+"{\"head\":{\"action\":\"updateKeysList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""+userId+"\",\"cellid\":\""+cellId+"\"}}}");
		Bundle resultData=new Bundle();//添加成功的内容
		if (AppUtils.isNetworkAvailable(context)) {
	            NetworkConnection.ConnectionResult result=connection.execute();		
		 	String response=result.body;
		 	try {
		 		JSONObject obj=new JSONObject(response);
		 		if (obj.has("head")) {
		 			String head=obj.getString("head");
		 			Gson gson=new Gson();
		 			ResponseHead responseHead=gson.fromJson(head,ResponseHead.class);
		 			if (responseHead.getResultcode()==0) {
		 				String body=obj.getString("body");
		 				JSONObject bodyObj=new JSONObject(body);
		 				String data=bodyObj.getString("data");
		 				JSONObject dataJsonObject=new JSONObject(data);
		 				// If needUpdate is missing, getString throws JSONException, so neither
		 				// needUpdate nor the list is stored.
		 				resultData.putString("needUpdate", dataJsonObject.getString("needUpdate"));
		 				// The list is optional, so a reply without it returns only needUpdate.
		 				if (bodyObj.has("list")) {
		 					String list=bodyObj.getString("list");
		 					List<DoorLockInfo> dataData=gson.fromJson(list,new KeyListTypeToken().getType());
		 					resultData.putParcelableArrayList("response_miaodou_key_list", (ArrayList<? extends Parcelable>) dataData);
		 					// The raw list JSON is kept alongside the parsed items, for callers
		 					// that need the text itself.
		 					resultData.putString("response_miaodou_key_json", list);
		 				}
		 				
		 			}else{
		 				List<DoorLockInfo> dataList=new ArrayList<DoorLockInfo>();
		 			}
		 		}
		 	} catch (JSONException e) {
		 		e.printStackTrace();
		 	}
		 
        }
		return resultData;
	}
	
}
