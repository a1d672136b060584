/*
 * Fetches a repair order's detail and its step list using the action orderdetail. The request and
 * the response are both logged under the tag "OrderListOperation". On code 0, body.data is parsed
 * into OrderDetailData and body.list into UpdateResult items through OrderDetailListTypeToken.
 * Codes 1 and 3 store the server's error message. Unlike the other operations, it returns a local
 * Bundle and keeps no static state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取工单详情
 *
 */
public class OrderDetailOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// The int is concatenated between quotes, so a repair id of 42 is sent as "repairid":"42".
		int repairId=request.getInt("orderdetailoperation_repairid");

		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setPostText("{\"head\":{\"action\":\"orderdetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"repairid\":\""+repairId+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
		Log.i("OrderListOperation", "{\"head\":{\"action\":\"orderdetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"repairid\":\""+repairId+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
		
		connection.setSslValidationEnabled(true);
        String s =connection.execute().body;
        Log.i("OrderListOperation", s);
		Bundle resultData=new Bundle();//添加成功的内容
		try {
			JSONObject object=new JSONObject(s);
			if (object.has("head")) {
				String head=object.getString("head");
				Gson gson=new Gson();
				ResponseHead responseHead=gson.fromJson(head,ResponseHead.class);
				int resultErrorCode=responseHead.getResultcode();
				if (resultErrorCode==0) {
					String body=object.getString("body");
					JSONObject bodyObj=new JSONObject(body);
					String data=bodyObj.getString("data");
					OrderDetailData dataList=gson.fromJson(data,OrderDetailData.class);
					// The cast requires OrderDetailData to implement Parcelable; otherwise it
					// throws ClassCastException.
					resultData.putParcelable("response_orderdetail_data", (Parcelable) dataList);

					String stepList=bodyObj.getString("list");
					List<UpdateResult> stepdata=new ArrayList<UpdateResult>();
					stepdata=gson.fromJson(stepList,new OrderDetailListTypeToken().getType());
					Log.v("OrderListOperation", "stepdata.size----->"+stepdata.size());
					// The cast relies on Gson returning an ArrayList, and the stored list replaces
					// the empty list created above.
					resultData.putParcelableArrayList("response_orderdetail_list_data",(ArrayList<? extends Parcelable>) stepdata);
				}else if (resultErrorCode==1) {
					String errorMsg = responseHead.getErrormsg();
					resultData.putString("response_error_message", errorMsg);
				}else if (resultErrorCode==3) {
					String errorMsg = responseHead.getErrormsg();
					resultData.putString("response_error_message", errorMsg);
				}
				
				// The code is stored for every code value once a head is present.
				resultData.putInt("bundle_extra_order_detail", resultErrorCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultData;
	}

}
