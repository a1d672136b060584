/*
 * Fetches one page of coupons for an area. execute posts a couponslist request with the page
 * number and a fixed page size, reads the reply's head into a PreferentialResponseHeader and, on
 * code 0, turns body.list into CouponItem objects. On failure no error message is returned, only
 * the code under response_preferential.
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

public class PreferentialListOperation implements Operation  {

    @Override
    public Bundle execute(Context context, Request request) {

        // Read from the cellid key but sent to the server as areaid.
        String cellid=request.getString("preferential_operation_cellid");
        int page=request.getInt("preferential_operation_page");
        NetworkConnection networkConnection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
        // pagecount is fixed at 20 per page, and page 2 is sent as "2".
        networkConnection.setPostText(
                "{\"head\":{\"action\":\"couponslist\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"areaid\":\""+ cellid +"\"" +
                ",\"pagenum\":\""+ page + "\"" +
                ",\"pagecount\":\"20\"" +
                " }," +
                AppUtils.buildRequestHeader(context)+
                "}}");
        System.out.println(
                "PreferentialOperation  request"+"{\"head\":{\"action\":\"couponslist\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"areaid\":\""+ cellid +"\"" +
                ",\"pagenum\":\""+ page + "\"" +
                ",\"pagecount\":\"20\"" +
                "}," +
                AppUtils.buildRequestHeader(context)+
                "}}");
        String  preferentiallist_result= networkConnection.execute().body;
        AppLog.logError("GroudOperation", "Preferential_result:"+preferentiallist_result);
        Bundle bundle =new Bundle();
        try {
            JSONObject	jsonObject = new JSONObject(preferentiallist_result);
            if (jsonObject.has("head")) {
                String head = jsonObject.getString("head");
                AppLog.logError("GroudOperation", "head:"+head);
                Gson gson =new Gson();
                int i = gson.fromJson(head, PreferentialResponseHeader.class).getResultCode();
                if (i==0) {
                    String parse = jsonObject.getString("body");
                    JSONObject jsonValue = new JSONObject(parse);
                    // body.data is read for logging before the list. getString throws
                    // JSONException when data is absent, so such a reply ends in the catch without
                    // the list or the code being stored.
                    AppLog.logError("GroudOperation", "data:"+jsonValue.getString("data"));

                    String value = jsonValue.getString("list");
                    // The same Gson instance is reused. The token keeps CouponItem as the element
                    // type, and because Gson builds an ArrayList for a List target the cast is
                    // valid.
                    List<CouponItem> itemcoupons = gson.fromJson(value ,new PreferentialListTypeToken().getType());
                    bundle.putParcelableArrayList("response_grouddetail_info", (ArrayList<CouponItem>)itemcoupons);
                }
                // Stored whether or not the code is 0, but only when a head is present and parsing
                // got this far.
                bundle.putInt("response_preferential", i);

            }

        } catch (JSONException e) {
            // Parse failures are only printed, and whatever keys were already set are returned.
            e.printStackTrace();
        }
        return bundle;
    }

}
