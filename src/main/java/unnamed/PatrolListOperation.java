/*
 * Fetches one page of patrol entries filtered by user, date, cell and a minimum id. execute posts
 * a getpatrolinfos request, logs both request and reply, and reads the reply's head into a
 * ResponseHead. On result code 0 the body's list becomes PatrolItem objects under
 * response_patro_list; otherwise the head's error message is returned. The result code is stored
 * whenever a head is present.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolListOperation implements Operation {
    private static final String tag = PatrolListOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        String userid = request.getString("patrol_list_operation_userid");
        String date = request.getString("patrol_list_operation_date");
        // Read from the cellid key and sent as cellid; only the local name differs.
        String areaid = request.getString("patrol_list_operation_cellid");
        String minid  = request.getString("patrol_list_operation_minid");
        int    pagenum = request.getInt("patrol_list_operation_pagenum");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        // Strings are pasted between quotes without escaping, so a null value goes out as the text
        // null. The space before the closing braces is ignored by JSON parsers, and pagenum 4 is
        // sent as "4".
        networkConnection.setPostText(
                "{\"head\":{\"action\":\"getpatrolinfos\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                        "\"data\":{" +
                        "\"userid\":\""+userid+"\""+
                        ",\"date\":\""+date+"\""+
                        ",\"cellid\":\""+areaid+"\""+
                        ",\"minid\":\""+minid+"\""+
                        ",\"pagenum\":\""+Integer.toString(pagenum)+"\"" +
                        "}" +
                        "," +
                        AppUtils.buildRequestHeader(context)+
                        " }}");
        Log.i(tag,"{\"head\":{\"action\":\"getpatrolinfos\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"userid\":\""+userid+"\""+
                ",\"date\":\""+date+"\""+
                ",\"cellid\":\""+areaid+"\""+
                ",\"minid\":\""+minid+"\""+
                ",\"pagenum\":\""+Integer.toString(pagenum)+"\"" +
                "}" +
                "," +
                AppUtils.buildRequestHeader(context)+
                " }}");
        String googleresult = networkConnection.execute().body;

        Log.i(tag,googleresult);

        Bundle bundle = new Bundle();

        try{
            JSONObject jsonObject = new JSONObject(googleresult);
            // A missing head or invalid JSON leaves the Bundle with no keys.
            if (jsonObject.has("head")) {

                String headString = jsonObject.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(headString,ResponseHead.class);
                int i = responseHead.getResultcode();
                if(i == 0){
                    String parse = jsonObject.getString("body");
                    JSONObject jsonValue = new JSONObject(parse);
                    String content = jsonValue.getString("list");
                    gson = new Gson();
                    // The token keeps PatrolItem as the element type. Gson builds an ArrayList for
                    // a List target, which the cast relies on.
                    List<PatrolItem> item=gson.fromJson(content, new PatrolListTypeToken().getType());
                    bundle.putParcelableArrayList("response_patro_list", (ArrayList<PatrolItem>)item);
                }else{
                    String error_messages = responseHead.getErrormsg();
                    bundle.putString("response_error_message",error_messages);
                }
                // Stored in both branches, so callers can check the code before looking for the
                // list or the message.
                bundle.putInt("bundle_extra_patrol_list", i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

}
