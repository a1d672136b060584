/*
 * Uploads one picture, from the path in the request, as multipart part "file1" to
 * ApiConfig.uploadUrl with a timeout of 30 * 1000. The upload is passed an
 * UploadSinglePicCallback, which writes the URL into picUrl and result. execute returns whatever
 * result holds once upload returns.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadSinglePicOperation implements
		Operation {
	String picUrl;
	/**
	 * Set only by UploadSinglePicCallback; stays null if no successful reply has been parsed.
	 */
	Bundle result;

	public UploadSinglePicOperation() {

	}

	static final String TAG = UploadSinglePicOperation.class.getSimpleName();
	private FileUploader uploader = new FileUploader();

	@Override
	public Bundle execute(Context context, Request request) {

		String path1 = request
				.getString("fileuploadsinglepicoperation_filepath");
		MultipartParams entityParams = new MultipartParams();
		try {
			if (false) {
				throw (FileNotFoundException) null;
			}
			entityParams.put("file1", new File(path1));
			AppLog.logVerbose(TAG, "filePath:" + path1);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		// 30 * 1000 is 30000, passed before upload so it applies to this request.
		uploader.setTimeout(30 * 1000);

		try {
			uploader.upload(ApiConfig.uploadUrl, entityParams,
					new UploadSinglePicCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
