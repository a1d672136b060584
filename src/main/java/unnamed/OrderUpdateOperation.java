/*
 * Sends an ordermodify request that updates a repair order and reports only whether the server
 * accepted it. execute reads the order fields from the Request and picks one of two payloads
 * depending on the user role flag and the operation type. It then posts the payload and reads the
 * result code and error message from the reply's head. Free-text fields pass through escapeJson so
 * quotes and control characters are escaped inside the hand-built JSON. buildPictureJson turns a
 * comma-separated picture list into extra data members appended after estimateTime.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUpdateOperation implements Operation {
    private  static final String tag = OrderDetailOperation.class.getSimpleName();
	@Override
	public Bundle execute(Context context, Request request) {
		
		// Int fields are later written as decimal text between quotes, so repairid 42 is sent as
		// "42".
		int 	Order_Update_repairid = request.getInt("Order_Update_repairid");
		String	Order_Update_repairperson = request.getString("Order_Update_repairperson");
		String	Order_Update_rerepairtel = request.getString("Order_Update_rerepairtel");
		int		Order_Update_repairtype = request.getInt("Order_Update_repairtype");
		String	Order_Update_repairaddress = request.getString("Order_Update_repairaddress");
		String	Order_Update_repairreason = request.getString("Order_Update_repairreason");
		String	Order_Update_remark = request.getString("Order_Update_remark");
		
		String	Order_Update_userid = request.getString("Order_Update_userid");
		String	Order_Update_cellid = request.getString("Order_Update_cellid");
		String	Order_Update_satisfaction = request.getString("Order_Update_satisfaction");
		String	Order_Update_satisfactionmsg = request.getString("Order_Update_satisfactionmsg");
		String	Order_Update_repairnote = request.getString("Order_Update_repairnote");
		String	Order_Update_repairstate = request.getString("Order_Update_repairstate");

		String Order_Update_userrole = request.getString("Order_Update_userrole");
		int Order_Update_type = request.getInt("Order_Update_type");
		String Order_Update_estimate = request.getString("Order_Update_estimate");

		String Order_Update_pic = request.getString("Order_Update_pic");
		NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");
        // When AppUtils.isFlagSet reports flag 1 in the user role and the type is 2, only state,
        // note, satisfaction and estimate are sent with the repair id. Every other case sends the
        // full set of order fields plus pictures.
        if (AppUtils.isFlagSet(Order_Update_userrole,1) && Order_Update_type == 2) {
            // Only repairsnote is escaped in this payload. The other values are pasted between
            // quotes as they are, so a null string goes out as the text null.
            networkConnection.setPostText("{\"head\":{\"action\":\"ordermodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                    "\"data\":{" +
                    "\"repairid\":\"" + Order_Update_repairid + "\"" +
                    ",\"repairstate\":\"" + Order_Update_repairstate + "\"" +
                    ",\"repairsnote\":\"" + escapeJson(Order_Update_repairnote) + "\"" +
                    ",\"satisfaction\":\"" + Order_Update_satisfaction + "\"" +
                    "," + "\"estimateTime\":\"" + Order_Update_estimate + "\"" +
                    "}"+
                    "," +
                    AppUtils.buildRequestHeader(context)+
                    "}}");
        }else {
            // Free-text fields go through escapeJson, while ids, phone, state and estimate are
            // inserted raw. buildPictureJson's result is placed straight after the estimateTime
            // value, which is why it begins with its own comma when not empty.
            networkConnection.setPostText("{\"head\":{\"action\":\"ordermodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                    "\"data\":{" +
                    "\"repairid\":\"" + Order_Update_repairid + "\"" +
                    ",\"repairperson\":\"" + escapeJson(Order_Update_repairperson) + "\"" +
                    ",\"repairtype\":\"" + Order_Update_repairtype + "\"" +
                    ",\"satisfaction\":\"" + Order_Update_satisfaction + "\"" +
                    ",\"remarks\":\"" + escapeJson(Order_Update_remark) + "\"" +
                    ",\"repairaddress\":\"" + escapeJson(Order_Update_repairaddress) + "\"" +
                    ",\"repairreason\":\"" + escapeJson(Order_Update_repairreason) + "\"" +
                    ",\"repairtel\":\"" + Order_Update_rerepairtel + "\"" +
                    ",\"cellid\":\"" + Order_Update_cellid + "\"" +
                    ",\"userid\":\"" + Order_Update_userid + "\"" +
                    ",\"satisfactionmsg\":\"" + escapeJson(Order_Update_satisfactionmsg) + "\"" +
                    ",\"repairstate\":\"" + Order_Update_repairstate + "\"" +
                    ",\"repairsnote\":\"" + escapeJson(Order_Update_repairnote) + "\"" +
                    "," + "\"estimateTime\":\"" + Order_Update_estimate + "\"" +

                    buildPictureJson(Order_Update_pic) +//照片路径
                    "}" +
                    "," +
                    AppUtils.buildRequestHeader(context)+
                    "}}");
            // Only this branch is logged, and the log shows the values before escaping.
            Log.v(tag, "{\"head\":{\"action\":\"ordermodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                    "\"data\":{" +
                    "\"repairid\":\"" + Order_Update_repairid + "\"" +
                    ",\"repairperson\":\"" + Order_Update_repairperson + "\"" +
                    ",\"repairtype\":\"" + Order_Update_repairtype + "\"" +
                    ",\"satisfaction\":\"" + Order_Update_satisfaction + "\"" +
                    ",\"remarks\":\"" + Order_Update_remark + "\"" +
                    ",\"repairaddress\":\"" + Order_Update_repairaddress + "\"" +
                    ",\"repairreason\":\"" + Order_Update_repairreason + "\"" +
                    ",\"repairtel\":\"" + Order_Update_rerepairtel + "\"" +
                    ",\"cellid\":\"" + Order_Update_cellid + "\"" +
                    ",\"userid\":\"" + Order_Update_userid + "\"" +
                    ",\"satisfactionmsg\":\"" + Order_Update_satisfactionmsg + "\"" +
                    ",\"repairstate\":\"" + Order_Update_repairstate + "\"" +
                    ",\"repairsnote\":\"" + Order_Update_repairnote + "\"" +
                    "," + "\"estimateTime\":\"" + Order_Update_estimate + "\"" +

                    buildPictureJson(Order_Update_pic) +//照片路径
                    "}" +
                    "," +
                    AppUtils.buildRequestHeader(context)+

                    "}}");
        }
		 
	     // Blocks until the reply is received; only its body text is read.
	     String result = networkConnection.execute().body;
		Log.v(tag, "body----->" + result);
		 // i stays 0 when the reply has no head, but then no result key is written at all. Callers
		 // must therefore tell a missing key apart from code 0.
		 int i = 0;
	     Bundle bundle = new Bundle();
	     try {
	    	 
	    	 JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("head")) {
					String headString = jsonObject.getString("head");
					Gson gson = new Gson();
					ResponseHead responseHead = gson.fromJson(headString,ResponseHead.class);
					i = responseHead.getResultcode();
					// Success adds nothing but the code; a non-zero code also carries the head's
					// error message.
					if(i != 0){
						String error_messages = responseHead.getErrormsg();
						bundle.putString("response_error_message",error_messages);
					}
					bundle.putInt("bundle_extra_repair_update", i);
				}
	    	 
	     } catch (JSONException e) {
	    	 // A reply that is not JSON leaves the Bundle empty; the exception is only printed.
	    	 e.printStackTrace();
	     }
		return bundle;

	}

    /**
     * 解析接口构造提交的json数据包
     */
    private String buildPictureJson(String picUrl){
        // Returns an empty string for null or empty input. Otherwise it returns a fragment that
        // starts with a comma, so it can be appended right after another member.
        String jsonPicture = "";
        if(picUrl == null || "".equals(picUrl)){
            // no pictures: empty string
        }else{
            // String.split drops trailing empty parts, so "a.jpg," gives one element. Empty parts
            // at the front or in the middle remain and are skipped below.
            String picUrlDot[] = picUrl.split(",");
            StringBuffer buffer = new StringBuffer();
            buffer.append(",");
            String key = "";
            for (int i = 0; i < picUrlDot.length;i++){
               if(TextUtils.isEmpty(picUrlDot[i])){
               }else{
                   // Keys follow the position in the input, not the count of kept pictures:
                   // ",b.jpg" yields ,"repairPicture2":"b.jpg".
                   switch (i){
                       case 0:key="repairPicture1";break;
                       case 1:key="repairPicture2";break;
                       case 2:key="";break;
                       case 3:key="";break;
                   }

                   buffer.append("\""+key+"\":\""+picUrlDot[i]+"\"");
                   // A comma follows every entry except the last array element, so "a.jpg,b.jpg"
                   // gives ,"repairPicture1":"a.jpg","repairPicture2":"b.jpg".
                   buffer.append(picUrlDot.length - 1 == i ? "" : ",");
               }
            }
            jsonPicture = buffer.length() == 0 ? "" : buffer.toString();
        }

        return jsonPicture;
    }

    // Escapes free text for use inside a JSON string literal; null stays null.
    static String escapeJson(String value){
        // Callers concatenate a null result as the four letters null between their own quotes.
        if(value == null){
            return null;
        }
        // quote wraps the text in double quotes and escapes quotes, backslashes and control
        // characters. The substring removes those outer quotes so the caller's own quotes surround
        // the result; say "hi" becomes say \"hi\".
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
