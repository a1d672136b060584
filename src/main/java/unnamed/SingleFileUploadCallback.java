/*
 * Handles the reply to one file upload started by FileUploadOperation. After the base handler
 * runs, it reads "url1" from the "data" in "body" and appends that URL to the operation's
 * uploadedUrls list. A reply without "url1" adds nothing; malformed JSON is printed and skipped.
 */
package unnamed;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SingleFileUploadCallback extends ResponseHandler {

	final FileUploadOperation operation;

	SingleFileUploadCallback(FileUploadOperation fileuploadoperation) {
		super();
		operation = fileuploadoperation;
	}

	@Override
	public void onSuccess(int statusCode, Header header[], String responseBody) {
		super.onSuccess(statusCode, header, responseBody);
		try {
			Log.v(FileUploadOperation.TAG, "responseBody--------->"
					+ responseBody);
			JSONObject object = new JSONObject(responseBody);
			String body = object.getString("body");
			JSONObject body2 = new JSONObject(body);
			String data = body2.getString("data");
			JSONObject data2 = new JSONObject(data);
			if (data2.has("url1")) {
				// The list is shared by all uploads of one execute, so URLs are added in the order
				// their replies arrive here.
				operation.uploadedUrls.add((CharSequence) data2.getString("url1"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
