/*
 * Lets the user choose pictures and upload them for the business whose id comes in the "bid"
 * extra. The AddImageAdapter is built over selectedPaths, the same list the submit click sends,
 * and a PhotoPicker with bitmap and path callbacks is attached to it. onActivityResult passes
 * camera and gallery results to the picker, and a "0000" upload response closes the activity.
 * Bitmaps kept in bitmapCache are recycled in onDestroy.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.AddImageAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;
import unnamed.UploadPicBitmapListener;
import unnamed.UploadPicPathListener;

/**
 * 上传商户图片
 * 
 */
public class ConvenienceUploadPic extends RequestActivity {

	private TextView titleView;
	private Button submitButton;
	private GridView gridView;
	private ImageButton backButton;
	private AddImageAdapter adapter;
	public static AddImageAdapter getAdapter(ConvenienceUploadPic a) { return a.adapter; }
	private PhotoPicker photoPicker;
	private List<String> selectedPaths = new ArrayList<String>();
	/**
	 * This is the list handed to the adapter; the upload request is built from it.
	 */
	public static List<String> getSelectedPaths(ConvenienceUploadPic a) { return a.selectedPaths; }
	
	private String companyId;
	
    /**
     * Bitmaps keyed by index; each one still live is recycled when the activity is destroyed.
     */
    private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

    private List<String> photoPaths;
    
    private Map<Integer, String> pathByIndex = new HashMap<Integer, String>();

	@Override
	public int getContentViewId() {
		return R.layout.ac_convenience_upload_pic;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("上传商户图片"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("上传商户图片"); 
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		statusEnum = LoadingType.COMMIT_FORM_DATA;
		
        titleView = (TextView)findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back);
        
        titleView.setText(getString(R.string.upload_pic_upload_title));
        
		submitButton = (Button)findViewById(R.id.btn_submit);
		// The shared submit button is changed here into an "上传" text button that wraps its
		// content, with its background removed and this activity as its click handler.
		ViewGroup.LayoutParams params = submitButton.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		submitButton.setLayoutParams(params);
		submitButton.setText("上传");
		submitButton.setOnClickListener(this);
		submitButton.setBackgroundDrawable(null);
		submitButton.setVisibility(View.VISIBLE);
		
        photoPaths = new ArrayList<String>();
        
        adapter = new AddImageAdapter(this, selectedPaths);
        
		gridView = (GridView) findViewById(R.id.merchant_pic);
		
		gridView.setAdapter(adapter);
		
		companyId = getIntent().getStringExtra("bid");
		
		//contruct a instance of photopicker
		photoPicker = new PhotoPicker(this);
		// The picker's callbacks are created with this activity, so results can reach the adapter
		// and the selected paths through the static accessors.
		photoPicker.setBitmapCallback(new UploadPicBitmapListener(this));
		photoPicker.setPathCallback(new UploadPicPathListener(this));
		
		adapter.setPickerConfig(photoPicker);
		gridView.setAdapter(adapter);
	}

    /**
     * Recycle the bitmap when it is unused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (Integer index : bitmapCache.keySet()) {
            Bitmap bitmap = bitmapCache.get(index);
            // Already recycled bitmaps are skipped, because recycling one twice is pointless.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
        bitmapCache.clear();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String userId = AppUtils.getUserIdOrEmpty(this);
			String deviceId = AppUtils.getDeviceId(this);
			
			// With nothing selected, a prompt is shown and no request is sent.
			if(selectedPaths == null || selectedPaths.isEmpty()) {
				Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
				return;
			}
			Request request = RequestFactory.uploadBusinessPictures(userId, deviceId, companyId, selectedPaths);
			launchRequest(request);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
			
		BaseResponse response = (BaseResponse) data.get("data");
		// A null response or any code other than "0000" shows the failure toast and keeps the
		// screen open for another try.
		if(response == null || !response.getResultCode().equals("0000")) {
			Toast.makeText(this, "上传失败", Toast.LENGTH_LONG).show();
			return;
		}
		
		Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取图片之后的操作
		if (resultCode == 0) {
			return;
		}
		if (requestCode == 1001 && data != null) {
			// 获取图片完成
			data.getData();
		} else if (requestCode == 1000) {
			// 拍照获取图片之后的操作
			String cachePath = ApiConfig.getCachePath() + "/" + ImageUtils.cachePath + ".jpg";
			// The photo is read from the app cache path, named after ImageUtils.cachePath with a
			// .jpg suffix.
			File file = new File(cachePath);
			try {
				// Inserting the file into MediaStore can throw, for example when the file is
				// missing; the error is logged and the user is asked to choose again.
				String uriStr = MediaStore.Images.Media.insertImage(ConvenienceUploadPic.this.getContentResolver(), file.getAbsolutePath(), null, null);
				Uri.parse(uriStr);
			} catch (Exception e) {
				AppLog.logDebug(TAG, e.toString());
				Toast.makeText(this, "选择图片失败，请重新选择", Toast.LENGTH_SHORT).show();
			}
		}
		
		AppLog.logVerbose(TAG, "onActivity.......");
		
		// Codes 1, 2 and 3 are handled only on RESULT_OK: 1 loads the chosen gallery image, 2
		// crops the camera shot with a null Uri, and 3 crops the Uri returned in data.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 打开相册之后的操作
				photoPicker.loadSelectedImage();
				break;
			case 2:
				// 拍照
				AppLog.logVerbose(TAG, "拍照后裁剪.......");
				photoPicker.cropImage((Uri)null);
				break;
			case 3:
				Uri uri = data.getData();
				photoPicker.cropImage(uri);
				break;
			default:
				break;
			}
		}
		
	}

}
