/*
 * Requests the advertisement picture for a cell and city, returns the parsed advert in a Bundle
 * and caches it. execute posts an obtainAdPic envelope built from the request's cellId, cityId and
 * adTime, then reads the response head. Code 0 yields an AdvertisementInfo parcel, saves the raw
 * data JSON with its ad time and show flag through AppUtils.saveAdCache, and records update status
 * 0. Code 2 marks that there is no advert and records status 2. Both storage keys join
 * AdvertisementPage with the currently chosen community id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementPageOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        String cellId = request.getString("cellId");
        String cityId = request.getString("cityId");
        String adTime = request.getString("adTime");

        final String url = "https://api.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);

        // 请求JSON
        String postText = "{\"head\":{\"action\":\"obtainAdPic\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellId\":\""
                + cellId + "\",\"cityId\":\"" + cityId + "\",\"adTime\":\"" + adTime + "\"}," + AppUtils.buildRequestHeader(context) + "}}";
        networkConnection.setPostText(postText);
        networkConnection.setSslValidationEnabled(true);

        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;

        // Unlike the other operations, this logs the raw body directly through Log.i rather than
        // through AppLog.
        Log.i("AdvertisementPageOperation", json);

        Bundle bundle = new Bundle();
        try {

            JSONObject rootObject = new JSONObject(json);
            if (rootObject.has("head")) {
                final String headJson = rootObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headJson,
                        ResponseHead.class);
                int code = head.getResultcode();

                // Only codes 0 and 2 are handled; any other code returns an empty Bundle with no
                // error message.
                if (code == 0) {
                    final String bodyJson = rootObject.getString("body");
                    JSONObject body_json = new JSONObject(bodyJson);
                    final String data_json = body_json.getString("data");
                    Gson gson2 = new Gson();
                    // 请求成功返回实体数据
                    AdvertisementInfo adInfo = gson2.fromJson(data_json, AdvertisementInfo.class);
                    bundle.putParcelable("response_advertisement_page_data", adInfo);
                    // 存储获取到广告内容
                    AppUtils.saveAdCache(context, "AdvertisementPage" + AppUtils.getChoseCommunityId(context), data_json, adInfo.getAdTime(), adInfo.getIsShow());
                    // 更新执行.
                    AppUtils.saveUpdateInfo(context, "AdvertisementPage" + AppUtils.getChoseCommunityId(context), "0");

                } else if (code == 2) {
                    // 无广告内容
                    bundle.putInt("response_advertisement_page_nodata", code);
                    // 更新执行.
                    AppUtils.saveUpdateInfo(context, "AdvertisementPage" + AppUtils.getChoseCommunityId(context), "2");
                }
            }

        } catch (JSONException e) {
            // Parse failures are only printed, and the partly filled Bundle is still returned.
            e.printStackTrace();
        }
        return bundle;
    }
}
