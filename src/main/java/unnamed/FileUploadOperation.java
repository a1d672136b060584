/*
 * Uploads up to four local files named in the request, making one upload call per non-empty path.
 * Each file is sent as multipart part "file1" to ApiConfig.uploadUrl. Every upload gets a
 * SingleFileUploadCallback, which appends the returned "url1" to uploadedUrls. execute puts that
 * list, as it stands when execute returns, under "response_file_upload".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.io.File;
import java.util.ArrayList;

public class FileUploadOperation implements Operation {

	public static final String TAG = FileUploadOperation.class.getSimpleName();

	private FileUploader uploader = new FileUploader();
	/**
	 * Package-private so SingleFileUploadCallback can add to it; execute resets it to a new list
	 * at the start of each call.
	 */
	ArrayList<CharSequence> uploadedUrls;

	public FileUploadOperation() {
		
	}

	/**
	 * Any exception while building the part or uploading is printed and swallowed, so a failed
	 * file adds no URL.
	 */
	private void uploadFile(String imgUrl) {
		MultipartParams entityParams = new MultipartParams();
		try {
			Log.v(TAG, "path--------->" + imgUrl);
			entityParams.put("file1", new File(imgUrl));
			uploader.upload(ApiConfig.uploadUrl, entityParams,
					new SingleFileUploadCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public Bundle execute(Context context, Request request) {

		String path1 = request
				.getString("file_upload_operation_file1");
		String path2 = request
				.getString("file_upload_operation_file2");
		String path3 = request
				.getString("file_upload_operation_file3");
		String path4 = request
				.getString("file_upload_operation_file4");

		uploadedUrls = new ArrayList<CharSequence>();
		// The literal comes first, so a null path cannot throw here; null and empty paths are both
		// skipped.
		if (!"".equals(path1) && path1 != null) {
			uploadFile(path1);
		}

		if (!"".equals(path2) && path2 != null) {
			uploadFile(path2);
		}

		if (!"".equals(path3) && path3 != null) {
			uploadFile(path3);
		}

		if (!"".equals(path4) && path4 != null) {
			uploadFile(path4);
		}

		// Bundle包含了请求到的数据
		Bundle data = new Bundle();
		data.putCharSequenceArrayList("response_file_upload", uploadedUrls);
		return data;
	}
}
