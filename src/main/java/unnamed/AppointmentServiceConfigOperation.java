/*
 * Loads the appointment service configuration for a cell and city: whether chat is supported, the
 * service IM number and the list of service items. execute posts an appointmentServiceConfig
 * envelope, reads ResponseHead, and on code 0 reads both body.data and body.list. It saves the
 * support flag, IM number and raw list JSON through AppUtils.saveImSupport, caches the support
 * flag per cell, then turns the list into BannerItem objects using AppointmentListTypeToken. On
 * success the Bundle carries those values plus the whole body JSON; on failure it carries the
 * head's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentServiceConfigOperation implements Operation {

    private static final String TAG = AppointmentServiceConfigOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        String cellId = request.getString("cellId");
        String cityId = request.getString("cityId");

        final String url = "https://api.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);

        // 请求JSON
        String postText = "{\"head\":{\"action\":\"appointmentServiceConfig\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"cellId\":\""
                + cellId + "\"," +
                "\"city\":\"" + cityId + "\"" +
                "}," + AppUtils.buildRequestHeader(context) + "}}";
        networkConnection.setPostText(postText);
        networkConnection.setSslValidationEnabled(true);

        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;

        AppLog.logVerbose(TAG, "appointment service config response>>>" + json);
        Bundle bundle = new Bundle();
        try {

            JSONObject rootObject = new JSONObject(json);
            if (rootObject.has("head")) {
                final String headJson = rootObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headJson,
                        ResponseHead.class);
                int code = head.getResultcode();

                if (code == 0) {
                    // 成功
                    final String bodyJson = rootObject.getString("body");
                    JSONObject body_json = new JSONObject(bodyJson);
                    final String data_json = body_json.getString("data");
                    // Both data and list are required; if either key is missing, a JSONException
                    // skips all saving below.
                    final String item_json = body_json.getString("list");

                    // 获取预约服务
                    JSONObject jsonObject = new JSONObject(data_json);
                    // isSupport must be present in data, while serviceImNumber is optional and
                    // falls back to an empty string.
                    String isSupport = jsonObject.getString("isSupport");
                    String serviceImNumber = "";
                    if (jsonObject.has("serviceImNumber")) {
                        serviceImNumber = jsonObject.getString("serviceImNumber");
                    }

                    // Saving happens before the list is parsed, so these values are stored even if
                    // the later parsing fails.
                    AppUtils.saveImSupport(context, isSupport, serviceImNumber, item_json);
                    // 缓存是否支持聊天
                    AppUtils.saveIssupportIm(context, cellId, isSupport);

                    // 解析服务项目
                    Type type = new AppointmentListTypeToken(this).getType();
                    // BannerItem must be Parcelable for putParcelableArrayList, and Gson's
                    // ArrayList satisfies the cast.
                    List<BannerItem> serviceList = gson.fromJson(item_json, type);

                    bundle.putString("isSupport", isSupport);
                    bundle.putString("serviceImNumber", serviceImNumber);
                    bundle.putParcelableArrayList("listData", (ArrayList<? extends Parcelable>) serviceList);
                    // The raw body JSON is passed along in addition to the fields extracted above.
                    bundle.putString("appointmentService", bodyJson);

                } else {
                    String msg = head.getErrormsg();
                    bundle.putString("response_error_message", msg);
                }

                // This is the same key the order detail operation uses; it is set whenever a head
                // is present.
                bundle.putInt("bundle_extra_login", code);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
