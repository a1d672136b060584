/*
 * Sends the regisitEmchartUser action for AppUtils.getUserId, logs the request and the reply, and
 * parses the reply's head into a ResponseHead. The call blocks inside run. Every exception is
 * caught and printed, and no caller is told the outcome.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.google.gson.Gson;

import org.json.JSONObject;

final class RegisterChatUserTask implements Runnable {
	final Context context;
	RegisterChatUserTask(Context context){
		this.context=context;
	}
	@Override
	public void run() {
		NetworkConnection connection = new NetworkConnection(context , "https://service.example/pmcs/masterController/ctrl.json");
		// buildRequestHeader's text is spliced in after the data member, so it must form valid
		// members of the body object.
		String requestText="{\"head\":{\"action\":\"regisitEmchartUser\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+ AppUtils.getUserId(context)+"\"},"+AppUtils.buildRequestHeader(context)+"}}";
		connection.setPostText(requestText);
		Log.v(AppUtils.TAG, requestText);
		connection.setSslValidationEnabled(true);
		try {
			String body = connection.execute().body;
			Log.v(AppUtils.TAG, "body------------------------>" + body.toString());// 输出返回结果
			JSONObject bodyObject = new JSONObject(body);
			if (bodyObject.has("head")) {
				String resultHeadData=bodyObject.getString("head");
				ResponseHead responseHead = new Gson().fromJson(resultHeadData, ResponseHead.class);
				if(responseHead.getResultcode().intValue()!=0){
					// 注册失败
					responseHead.getErrormsg();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
