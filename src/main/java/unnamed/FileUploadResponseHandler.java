/*
 * Handles a successful upload response by unwrapping nested JSON and adding any returned url1 to
 * the shared operation's uploadedUrls list.
 */
package unnamed;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FileUploadResponseHandler extends ResponseHandler{
	
	final ImageListUploadOperation operation;

	FileUploadResponseHandler(ImageListUploadOperation operation) {
		super();
		this.operation = operation;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		try {
			Log.v(ImageListUploadOperation.TAG ,"responseBody--------->" +responseBody);
			// The body and data fields are strings that themselves hold JSON, so each is parsed
			// again.
			String body1 = new JSONObject(responseBody).getString("body");
			String data = new JSONObject(body1).getString("data");
			JSONObject jsonData = new JSONObject(data);
			
			if( jsonData.has("url1") ){
				operation.uploadedUrls.add(jsonData.getString("url1"));
			}
			
		} catch (JSONException e) {
			// Malformed JSON or a missing field is only printed, and no URL is added.
			e.printStackTrace();
		}	
	}
	
}
