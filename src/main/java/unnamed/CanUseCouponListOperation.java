/*
 * Asks the master controller which coupons can be used for the items currently selected in the
 * shopping cart, for a given user and address. execute copies both ids into fields, and
 * buildRequestJson assembles a MessageEnvelope from buildHeader, a CouponQuery and one CartOrder
 * per selected cart line. Gson serialises that envelope for the HTTPS post. The reply head decides
 * between a coupon list and an error message, and the code goes under "bundle_extra_login". The
 * Bundle is also kept in the static resultBundle, which every call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CanUseCouponListOperation implements Operation {
    /**
     * Holds the Bundle from the most recent execute on any instance. A new Bundle is assigned
     * before parsing, so a failed parse leaves an empty or partly filled one here.
     */
    public static Bundle resultBundle;
    /**
     * Set by execute just before buildRequestJson reads it, so overlapping calls on one instance
     * would share these values.
     */
    String userId = "";
    String addrId = "";

    @Override
    public Bundle execute(Context context, Request request) {
        userId = request
                .getString("canusecouponlist_operation_userid");
        addrId = request
                .getString("canusecouponlist_operation_addrId");

        String postText = buildRequestJson(context);
        System.out.println("----------------\n" + postText);
        NetworkConnection conn = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");

        conn.setPostText(postText);
        conn.setSslValidationEnabled(true);
        String result = conn.execute().body;
        System.out.println("=================\n" + result);
        resultBundle = new Bundle();
        try {
            JSONObject resultJsonObject = new JSONObject(result);
            String responseHeaderJson;
            if (resultJsonObject.has("head")) {
                responseHeaderJson = resultJsonObject.getString("head");
                AppLog.logDebug("head", responseHeaderJson);
                Gson gson = new Gson();
                ResponseHeader responseHead = gson.fromJson(
                        responseHeaderJson, ResponseHeader.class);
                int resultCode;
                // The header may carry the code as resultCode or as resultcode. The first is used
                // unless it is null or empty; for example, {"resultcode":"3"} gives 3. A
                // non-numeric value raises NumberFormatException, which the JSONException catch
                // does not handle.
                String resultStr = responseHead.getResultCode();
                if (resultStr == null || resultStr.equals("")) {
                    resultCode = Integer.parseInt(responseHead.getResultcode());
                } else {
                    resultCode = Integer.parseInt(resultStr);
                }
                // isnull becomes true only when the body contains "list", and it is stored only
                // when the code is 0.
                boolean isnull = false;
                if (resultCode == 0) {
                    String responseBodyJson = resultJsonObject.getString("body");
                    AppLog.logDebug("body", responseBodyJson);
                    JSONObject jsonObject = new JSONObject(
                            responseBodyJson);
                    if (jsonObject.has("list")) {
                        String couponList = jsonObject
                                .getString("list");
                        List<Coupon> newcoupon = gson
                                .fromJson(
                                        couponList,
                                        new CanUseCouponListTypeToken(this).getType());

                        resultBundle
                                .putSerializable("canUseCouponList",
                                        (Serializable) newcoupon);

                        isnull = true;
                    }
                    resultBundle.putBoolean("isnull", isnull);

                } else {
                    String errormsg = responseHead.getErrormsg();
                    resultBundle.putString("response_error_message", errormsg);
                }

                resultBundle.putInt("bundle_extra_login", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBundle;
    }

    /**
     * Builds the request head with fixed action, code and message; the reply is judged only by the
     * server's own head.
     */
    private HeadBean buildHeader() {

        HeadBean head;
        head = new HeadBean();
        head.setAction("canUseCouponList");
        head.setResultCode("0");
        head.setErrorMsg("OK");
        return head;
    }

    private String buildRequestJson(Context mContext) {
        // Reads the static cart held by ShoppingCartActivity, so the cart must already be loaded
        // when this operation runs.
        List<CartOrder> cartItems = ShoppingCartActivity.cartItems;
        MessageEnvelope messageEnvelope = new MessageEnvelope();

        // head
        messageEnvelope.setHead(buildHeader());
        // data
        RequestBody body = new RequestBody();
        CouponQuery query = new CouponQuery();
        query.setUserId(userId);
        query.setAddrId(addrId);
        body.setData(query);
        // Statistic information is attached to the body next to data.
        body.setDatastatic(AppUtils.buildStatisticInfo(mContext));// 统计信息

        // list
        List<CartOrder> newList = new ArrayList<CartOrder>();
        // Flattens the grouped cart into one order per selected line, each carrying only publishId
        // and count. Two groups whose lines are [selected, unselected] and [selected, selected]
        // give three orders.
        for (int i = 0; i < cartItems.size(); i++) {
            CartOrder order;
            List<CartItem> list = cartItems.get(i).subList;
            for (int j = 0; j < list.size(); j++) {
                // Only the exact string "1" counts as selected.
                if (list.get(j).selectStatus.equals("1")) {
                    order = new CartOrder();
                    OrderHeader header = new OrderHeader();
                    header.publishId = list.get(j).publishId;
                    header.goodsNum = list.get(j).count;
                    order.setSubData(header);
                    newList.add(order);
                }
            }
        }

        body.setList(newList);
        messageEnvelope.setBody(body);
        return new Gson().toJson(messageEnvelope);
    }

}
