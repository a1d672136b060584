/*
 * Background operation that uploads every real image path in the request's ImageUriList, one file
 * per POST. It returns a bundle holding the uploadedUrls list under "response_file_upload". Each
 * upload runs the response handler before returning, so the list is final by the time the bundle
 * is built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.io.File;
import java.util.ArrayList;

public class ImageListUploadOperation implements Operation {
	
	private FileUploader uploader = new FileUploader();
	ArrayList<CharSequence> uploadedUrls;
	public static final String TAG = ImageListUploadOperation.class.getSimpleName();
	
	@Override
	public Bundle execute(Context context, Request request) {
		

		// A fresh list is made on every execute, so results from an earlier request never carry
		// over.
		uploadedUrls = new ArrayList<CharSequence>();
		ImageUriList imageUriList = (ImageUriList) request.getParcelable("url");
		
		// "onClick" marks the placeholder entry that is not a real image
		for(int i=0;i<imageUriList.recyclerImageViewUri.size();i++) {
			// Entries equal to "onClick" are skipped, so for a list such as [a.jpg, onClick,
			// b.jpg] only two uploads run.
			if( !imageUriList.recyclerImageViewUri.get(i).equals("onClick") ) {
				
				uploadFile(imageUriList.recyclerImageViewUri.get(i));			
				
			}
		}		
		
		Bundle result = new Bundle();
		// Callers read the result under this key. If every upload failed, the list is present but
		// may be empty.
		result.putCharSequenceArrayList("response_file_upload", uploadedUrls);
		return result;		
	}
	
	private void uploadFile(String path) {
		MultipartParams params = new MultipartParams();
		try {
			Log.v(TAG ,"path--------->" +path);
			// Each file is sent under the form field "file1", one file per request.
			params.put("file1", new File(path));
			uploader.upload(ApiConfig.uploadUrl, params, new FileUploadResponseHandler(this));           	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
