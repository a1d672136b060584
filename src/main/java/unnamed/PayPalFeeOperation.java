/*
 * Requests fee information for an order. It reads the order id, amount, trade type, order type and
 * pay type from the Request, picks the head action from ApiConfig by pay type, and POSTs a
 * hand-built JSON envelope over HTTPS. Pay type wy selects wyPayPalPath and leaves orderType out
 * of the data; any other value, null included, selects payPalFeePath and sends orderType. Head
 * code 0 yields a parsed PayPalFeeResult, any other code yields the server message, and the Bundle
 * is also published through the static resultBundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayPal支付获取信息
 */
public class PayPalFeeOperation implements Operation{

	public static Bundle resultBundle;
	@Override
	public Bundle execute(Context context, Request request) {
		String orderId =request.getString("payPalFee_orderId");
		String orderAmount=request.getString("payPalFee_orderAmount");
		String tradeType=request.getString("payPalFee_tradeType");
		String orderType=request.getString("payPalFee_orderType ");
		String payType=request.getString("payPalFee_payType");// 获取不同的路径
		NetworkConnection networkConnection = new NetworkConnection(context,"https://api.service.example/pmcs/masterController/ctrl.json");
		// HTTPS请求验证：是否启动
		networkConnection.setSslValidationEnabled(true);
		// path becomes the head's action value, not a URL; both branches post to the same
		// endpoint.
		String path="";
		// Example: payType wy, orderId 8 and amount 10.00 send the data object
		// {"orderId":"8","orderAmount":"10.00","tradeType":...,"orderDescription":""};
		// orderDescription is always sent empty.
		if ("wy".equals(payType)) {
			path=ApiConfig.wyPayPalPath;
			networkConnection.setPostText(
					"{"
							+ "\"head\":"
							+ "{\"action\":\""+path+"\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
							+ "{\"data\":"
							+ "{"
							+"\"orderId\":" + "\"" + orderId + "\""
							+","
							+ "\"orderAmount\":" + "\"" + orderAmount + "\""
							+","
							+ "\"tradeType\":" + "\"" + tradeType + "\""
							+","
							+ "\"orderDescription\":" + "\"" + "" + "\""
							+"},"+ AppUtils.buildRequestHeader(context)+"}}");
		}else{
			path=ApiConfig.payPalFeePath;
			networkConnection.setPostText(
					"{"
							+ "\"head\":"
							+ "{\"action\":\""+path+"\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
							+ "{\"data\":"
							+ "{"
							+"\"orderId\":" + "\"" + orderId + "\""
							+","
							+ "\"orderAmount\":" + "\"" + orderAmount + "\""
							+","
							+ "\"tradeType\":" + "\"" + tradeType + "\""
							+","
							+ "\"orderType\":" + "\"" + orderType + "\""
							+","
							+ "\"orderDescription\":" + "\"" + "" + "\""
							+"},"+ AppUtils.buildRequestHeader(context)+"}}");
		}
		String body=networkConnection.execute().body;
		// Assigned before parsing, so even a failed parse leaves resultBundle pointing at this
		// call's Bundle, which may be empty.
		resultBundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			if(jsonbody.has("head")){
				String head = jsonbody.getString("head");
				Gson gson = new Gson();
				ResponseHead h2 = gson.fromJson(head, ResponseHead.class);
				int rc = h2.getResultcode();
				// Unlike the goods and approve operations, every non-zero code stores the message,
				// not only 1 and 3.
				if(rc==0){
					String lungo = jsonbody.getString("body");
					JSONObject obj2 = new JSONObject(lungo);
					String data1 = obj2.getString("data");
					PayPalFeeResult data2 = gson.fromJson(data1, PayPalFeeResult.class);
					resultBundle.putParcelable("response_payPalFee", data2);
				}else{
										String error_message = h2.getErrormsg();
										resultBundle.putString("response_error_message", error_message);
				}
				resultBundle.putInt("bundle_extra_payPalFee", rc);
			}
		} catch (JSONException e) {
			// A reply with a missing body or data member prints the trace and returns the Bundle
			// without the code.
			e.printStackTrace();
		}
		return resultBundle;
	}
}
