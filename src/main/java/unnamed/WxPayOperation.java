/*
 * Requests payment-signing data for an order. It picks one of two signing endpoints by the
 * Request's type value, sends orderId, subject and orderType as request parameters, and inspects
 * the reply's retcode. A retcode of "0" stores the whole reply text; any other code stores retmsg
 * when present; the retcode itself is stored whenever it is present. Request values are kept in
 * instance fields, and the result is also published through the static resultBundle, which each
 * call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付操作类
 */
public class WxPayOperation implements Operation{
	
	private final static String TAG=WxPayOperation.class.getSimpleName();

	private String orderId ="";
	private String subject="";
	private String orderType="";
	private String payType="";
	
	public static Bundle resultBundle;
	@Override
	public Bundle execute(Context context, Request request) {
		orderId = request.getString("orderid");
		subject  = request.getString("subject");
		orderType = request.getString("orderType");
		payType=request.getString("type");
		
		NetworkConnection networkConnection=null;
		// Only type "0" picks the first endpoint; a null or any other value picks the second.
		if(payType!=null&&payType.equals("0")){
			networkConnection=new NetworkConnection(context,"https://api.service.example/pmcs/wxPayController/paySign.json");
		}else{
			networkConnection=new NetworkConnection(context,"https://api.service.example/pmcs/wyWxPayController/paySign.json");
		}
		
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("orderId", orderId);
		postParams.put("subject",subject );
		postParams.put("orderType",orderType);
		networkConnection.setParameters(postParams);
		networkConnection.setSslValidationEnabled(true);
		String body=networkConnection.execute().body;
        Log.v(TAG,"body------------------------>"+body.toString());
		resultBundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			// A reply without retcode leaves the Bundle empty.
			if (jsonbody.has("retcode")) {
				String code = jsonbody.getString("retcode");
				if (code.equals("0")) {
					// The full reply text is stored rather than selected fields, so the receiver
					// parses the signing fields itself.
					resultBundle.putString("response_wxpay_singinfo", body);
				}else{
					if (jsonbody.has("retmsg")) {
						String msg=jsonbody.getString("retmsg");
						resultBundle.putString("response_error_message", msg);
					}
				}
				resultBundle.putString("response_wxpay_singinfo_code",code);
			}
		} catch (JSONException e) {
			// A reply that is not a JSON object prints the trace and returns an empty Bundle.
			e.printStackTrace();
		}
        return resultBundle;
	}
}
