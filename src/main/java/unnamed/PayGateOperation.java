/*
 * Posts caller-built text to the payment gateway and hands back the raw reply, unparsed, under
 * body. The content value is sent unchanged, so any encoding or signing must already be in it;
 * each call also replaces the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

public class PayGateOperation implements Operation {

	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request requests) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://netpay.zzbank.cn/service/payGate");
		String content = requests.getString("content");
		
		networkConnection.setMethod(NetworkConnection.Method.POST);
		networkConnection.setSslValidationEnabled(true);
		networkConnection.setPostText(content);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		result = new Bundle();
		result.putString("body", body);
		return result;
	}

}
