/*
 * Handles the reply to a single-picture upload. It reads "url1" from the "data" in "body", saves
 * it in the operation's picUrl, and puts it in a new Bundle assigned to the operation's result
 * under "response_file_upload_single_pic". A missing key or bad JSON leaves result as it was.
 */
package unnamed;

import android.os.Bundle;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadSinglePicCallback extends ResponseHandler {

	final UploadSinglePicOperation operation;

	UploadSinglePicCallback(
			UploadSinglePicOperation uploadsinglepicoperation) {
		super();
		operation = uploadsinglepicoperation;
	}

	@Override
	public void onSuccess(int statusCode, Header header[], String responseBody) {
		super.onSuccess(statusCode, header, responseBody);

		JSONObject object;
		try {
			object = new JSONObject(responseBody);
			String body = object.getString("body");
			JSONObject body2 = new JSONObject(body);
			String data = body2.getString("data");
			JSONObject url1 = new JSONObject(data);
			operation.picUrl = url1.getString("url1");
			// 图片上传成功的URL
			AppLog.logDebug(UploadSinglePicOperation.TAG, "\u54cd\u5e94\u7684\u5355\u5f20\u56fe\u7247\u7684URL\u662f\uff1a"
					+ operation.picUrl);
			// A new Bundle replaces any earlier result, so only this URL is returned.
			operation.result = new Bundle();
			operation.result.putString(
					"response_file_upload_single_pic",
					operation.picUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
