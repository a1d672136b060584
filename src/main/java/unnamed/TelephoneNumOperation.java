/*
 * Fetches a cell's common telephone numbers by sending cellId, cityId and userId with action
 * obtainCommonTel. The code then reads body.list from the reply and returns it twice: as the raw
 * JSON string and as AccountInfo objects deserialised by Gson. The head is parsed into
 * ExtendedResponseHeader, but its code does not gate anything, so the list is read whenever a head
 * exists.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to get the common telephone numbers of a cell
 */
public class TelephoneNumOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {
       
        String cellId = request.getString("cellId");
        String cityId = request.getString("cityId");
        String userId = request.getString("userId");

        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        String header = "";
    
        header = "{\"head\":{\"action\":\"obtainCommonTel\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\""
                + "},\"body\":{\"data\":{\"cellId\":\""+cellId+"\",\"cityId\":\""+cityId+"\",\"userId\":\""+userId+"\"}," + AppUtils.buildRequestHeader(context) + "" + "}}";
        
        networkConnection.setPostText(header);

        System.out.print(header);

        networkConnection.setSslValidationEnabled(true);
        // Send the HTTP request and parse the response
        final String body = networkConnection.execute().body;
        
        Log.i("TelephoneNumOperation", body);
       
        Bundle bundle = new Bundle();

        try {
            JSONObject bodyObj = new JSONObject(body);
            if(bodyObj.has("head")){
                String head = bodyObj.getString("head");
                Log.d("head", head);
                Gson gson = new Gson();
                ExtendedResponseHeader responseHead = gson.fromJson(head, ExtendedResponseHeader.class);
                String resultCode = responseHead.getResultCode();
                if ((resultCode == null) || resultCode.equals("")) {
                    responseHead.getResultcode();
                }
                
                // The body member is read as a string and parsed again, so it must be a JSON
                // object with a list member. If either is absent, getString throws JSONException
                // and the bundle comes back empty.
                String bodybody = bodyObj.getString("body");
                Log.d("body", bodybody);
                JSONObject dataObject = new JSONObject(bodybody);
                String messageString = dataObject.getString("list");
                // A TypeToken subclass is needed because List<AccountInfo> is erased at runtime.
                // Its getType gives Gson the full generic type.
                Type listType = new TelephoneNumTypeToken(this).getType();
                
                List<AccountInfo> messages = gson.fromJson(messageString, listType);
                bundle.putString("response_telephone_num_string", messageString);
                // For a List target Gson builds an ArrayList by default, and the raw cast depends
                // on that.
                bundle.putParcelableArrayList("response_telephone_num_data", (ArrayList) messages);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return bundle;
    }
  
}
