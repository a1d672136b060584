/*
 * Queries an app-list servlet and returns the apps it lists. All parameters travel in the URL: the
 * type from the Request, plus user id, chosen community, login phone number, device id and source
 * fields from AppUtils. The reply is read from a top-level "Result" field, not a head/body
 * envelope. Type "ad" stores the list under "boutiqueinfotop" and any other type under
 * "boutiqueinfo", so one operation fills two different lists.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BoutiqueListOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        String type = request.getString("boutique_operation_type");

        // Parameters are concatenated as given, and statisticType is appended straight after the
        // imei value with no separator added here.
        String url = "https://server.example/pmcs_apply/servlet/ApplyServlet?"
                + "msgCode=listquery&platform=android&type=" + type
                + "&userId=" + AppUtils.getUserId(context) + "&cellId="
                + AppUtils.getChoseCommunityId(context) + "&tel="
                + AppUtils.loadLoginData(context).teleno + "&imei="
                + AppUtils.getDeviceId(context) + AppUtils.statisticType
                + "&fromType=" + AppUtils.fromType;

        AppLog.logError("boutique", url);

        NetworkConnection networkConnection = new NetworkConnection(context,
                url);
        networkConnection.setSslValidationEnabled(true);
        String result = networkConnection.execute().body;
        AppLog.logError("boutique", "boutique_result:" + result);

        Bundle mBundle = new Bundle();


        try {
            JSONObject mJson = new JSONObject(result);

            if (mJson.has("Result")) {

                Gson mGson = new Gson();
                AppLog.logError("Result", mJson.getString("Result"));

                // "Result" is compared as a string, so only exactly "0" is success. Any other
                // value leaves out the list but still sets "boutiquetype".
                if (mJson.getString("Result").equals("0")) {
                    String resultlist = mJson.getString("applist");
                    AppLog.logError("resultlist", resultlist);
                    List<AppInfo> boutiqueInfos = mGson.fromJson(resultlist,
                            new BoutiqueListTypeToken(this).getType());
                    // The type that chose the query also chooses the Bundle key. It is echoed
                    // under "boutiquetype" so the receiver can tell which list came back.
                    if (type.equals("ad")) {
                        mBundle.putParcelableArrayList("boutiqueinfotop",
                                (ArrayList<? extends Parcelable>) boutiqueInfos);
                    } else {
                        mBundle.putParcelableArrayList("boutiqueinfo",
                                (ArrayList<? extends Parcelable>) boutiqueInfos);
                    }
                }

                mBundle.putString("boutiquetype", type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mBundle;


    }

}
