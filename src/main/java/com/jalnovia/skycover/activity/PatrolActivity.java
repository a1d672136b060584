/*
 * Collects a patrol report: up to four photos taken or picked through a PhotoPicker, plus a
 * location that another screen returns as result code 200. Every view's clicks go to one shared
 * PatrolClickListener, and the picker reports back through a bitmap callback and a path callback.
 * Those helpers live outside this class, so they read and write its private state through the
 * static accessors. Submitting is a chain of two requests: a type 6 response carries the list of
 * uploaded files and starts the record request, and a type 7 response with code 0 closes the
 * screen. initAllMembers must run before any click or picker callback, because it creates the
 * views and the picker.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.model.ViewItem;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.PatrolClickListener;
import unnamed.PatrolImageCallback;
import unnamed.PatrolStringCallback;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;

/**
 * 现场巡检
 */
public class PatrolActivity extends RequestActivity {

	/**
	 * Created in initAllMembers, so configurePicker and onActivityResult need initAllMembers to
	 * have run first.
	 */
	private PhotoPicker imagePicker;
	/**
	 * Static, so its contents belong to the class and outlive any single activity instance.
	 */
	private static Map<Integer, File> fileCache = new HashMap<Integer, File>();
	private boolean loaded = true;
	private final int requestCodeBase = 100;
	/**
	 * onActivityResult compares resultCode against this value to recognise a location result, as
	 * opposed to a camera, gallery or crop result.
	 */
	public final int resultCodeSuccess = 200;
	private static List<File> fileList = new ArrayList<File>();
	/**
	 * Resolved from external storage when the field is initialised; initAllMembers creates the
	 * directory if it is missing.
	 */
	private File dcimDir = new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/DCIM/");
	public Context context = this;
	private RelativeLayout itemLayout;
	private View photoSlot1, photoSlot2, photoSlot3, photoSlot4;
	private View optionView1, optionView2, optionView3;
	private ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4;
	private Button sendButton;
	private Button actionButton;
	private TextView resultView;
	/**
	 * Which photo slot is being filled, written by the click listener through setCurrentIndex.
	 */
	private int currentIndex = 0;
	/**
	 * Bitmaps keyed by slot index; onDestroy recycles them, so nothing else may keep drawing them
	 * after the activity is gone.
	 */
	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	private Map<Integer, String> pathCache = new HashMap<Integer, String>();
	/**
	 * The uploaded-file list from the type 6 response, passed unchanged into the record request.
	 */
	private ArrayList<CharSequence> uploadResult;
	private FrameLayout frame1, frame2, frame3;

	/**
	 * Built while the fields are initialised, so this one instance already exists when
	 * initAllMembers attaches it to every clickable view.
	 */
	View.OnClickListener clickListener = new PatrolClickListener(this);

	// Accessors used by the listener and callback classes
	public static int setCurrentIndex(PatrolActivity activity, int index) {
		activity.currentIndex = index;
		return index;
	}

	public static String getTag(PatrolActivity activity) {
		return activity.TAG;
	}

	public static int getCurrentIndex(PatrolActivity activity) {
		return activity.currentIndex;
	}

	public static Map getBitmapCache(PatrolActivity activity) {
		return activity.bitmapCache;
	}

	public static FrameLayout getFrame3(PatrolActivity activity) {
		return activity.frame3;
	}

	public static FrameLayout getFrame2(PatrolActivity activity) {
		return activity.frame2;
	}

	public static View getPhotoSlot1(PatrolActivity activity) {
		return activity.photoSlot1;
	}

	public static View getPhotoSlot2(PatrolActivity activity) {
		return activity.photoSlot2;
	}

	public static ImageView getThumbnail1(PatrolActivity activity) {
		return activity.thumbnail1;
	}

	public static View getPhotoSlot3(PatrolActivity activity) {
		return activity.photoSlot3;
	}

	public static ImageView getThumbnail2(PatrolActivity activity) {
		return activity.thumbnail2;
	}

	public static View getPhotoSlot4(PatrolActivity activity) {
		return activity.photoSlot4;
	}

	public static ImageView getThumbnail3(PatrolActivity activity) {
		return activity.thumbnail3;
	}

	public static ImageView getThumbnail4(PatrolActivity activity) {
		return activity.thumbnail4;
	}

	public static Map getPathCache(PatrolActivity activity) {
		return activity.pathCache;
	}

	public static TextView getResultView(PatrolActivity activity) {
		return activity.resultView;
	}

	public static ArrayList getUploadResult(PatrolActivity activity) {
		return activity.uploadResult;
	}

	public static void callConfigurePicker(PatrolActivity activity) {
		activity.configurePicker();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed here must match the one in onPause so the analytics page start and
		// page end pair up.
		MobclickAgent.onPageStart("现场巡检"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("现场巡检");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		((TextView) findViewById(R.id.top_title_txt)).setText("巡检");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		itemLayout = (RelativeLayout) inflater.inflate(R.layout.member_item,
				null);
		new ViewItem(itemLayout);

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(clickListener);
		photoSlot1 = findViewById(R.id.photo_slot_1);
		photoSlot2 = findViewById(R.id.photo_slot_2);
		photoSlot3 = findViewById(R.id.photo_slot_3);
		photoSlot4 = findViewById(R.id.photo_slot_4);

		optionView1 = findViewById(R.id.op_1);
		optionView2 = findViewById(R.id.op_2);
		optionView3 = findViewById(R.id.op_3);

		// Each slot contains a view with the same R.id.thumbnail id, so the lookup is made inside
		// the slot rather than on the whole window.
		thumbnail1 = (ImageView) photoSlot1.findViewById(R.id.thumbnail);
		thumbnail2 = (ImageView) photoSlot2.findViewById(R.id.thumbnail);
		thumbnail3 = (ImageView) photoSlot3.findViewById(R.id.thumbnail);
		thumbnail4 = (ImageView) photoSlot4.findViewById(R.id.thumbnail);
		resultView = (TextView) findViewById(R.id.txt_result);
		actionButton = (Button) findViewById(R.id.btn_search);

		photoSlot1.setOnClickListener(clickListener);
		photoSlot2.setOnClickListener(clickListener);
		photoSlot3.setOnClickListener(clickListener);
		photoSlot4.setOnClickListener(clickListener);

		optionView1.setOnClickListener(clickListener);
		optionView2.setOnClickListener(clickListener);
		optionView3.setOnClickListener(clickListener);

		actionButton.setOnClickListener(clickListener);

		frame1 = (FrameLayout) findViewById(R.id.frame1);
		frame2 = (FrameLayout) findViewById(R.id.frame2);
		frame3 = (FrameLayout) findViewById(R.id.frame3);

		// mkdir creates only the final DCIM directory, not any missing parent directories.
		if (!dcimDir.exists())
			dcimDir.mkdir();
		imagePicker = new PhotoPicker(this);

		// The picker delivers its result through these two callbacks rather than returning it from
		// its own methods.
		imagePicker.setBitmapCallback(new PatrolImageCallback(this));
		imagePicker.setPathCallback(new PatrolStringCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles every cached bitmap that is not already recycled, then empties the map so no
		// recycled bitmap stays reachable through it.
		Iterator keys = bitmapCache.keySet().iterator();
		Bitmap bitmap;
		while (keys.hasNext()) {
			int key = (Integer) keys.next();
			bitmap = bitmapCache.get(key);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
		}
		bitmapCache.clear();
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Ignores the type it is given and always shows the COMMIT_FORM_DATA indicator.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	/**
	 * Only a string containing all three substrings is parsed as JSON, and it becomes name plus
	 * "-" plus address; for example {"id":1,"name":"A","address":"B"} gives "A-B". If parsing
	 * fails, whatever was appended so far is returned, possibly an empty string. Any other string
	 * is returned unchanged.
	 */
	private String formatAddress(String address) {
		if (address.contains("id") && address.contains("name")
				&& address.contains("address")) {
			StringBuilder sBuilder = new StringBuilder();
			try {
				JSONObject jsonObject = new JSONObject(address);
				sBuilder.append(jsonObject.get("name"));
				sBuilder.append("-");
				sBuilder.append(jsonObject.get("address"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return sBuilder.toString();
		}
		return address;
	}

	/**
	 * Sets a 1:1 crop with a 500x500 output before retaking, so the new photo is cropped square.
	 */
	private void configurePicker() {
		imagePicker.getCropOptions().setCropEnabled(true);
		imagePicker.getCropOptions().setAspectX(1);
		imagePicker.getCropOptions().setAspectY(1);
		imagePicker.getCropOptions().setOutputX(500);
		imagePicker.getCropOptions().setOutputY(500);
		imagePicker.retakePhoto();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCodeSuccess == resultCode) {
				if (data.hasExtra("result")) {
					String location = data.getStringExtra("result");
					((TextView) findViewById(R.id.txt_add)).setVisibility(View.VISIBLE);
					// The text shown here is the one sent later as the location of the patrol
					// record.
					resultView.setText(formatAddress(location));
					((TextView) findViewById(R.id.txt_result)).setVisibility(View.VISIBLE);
				}
			} else if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 1:
					imagePicker.loadSelectedImage();
					break;
				case 2:
					// Code 2 crops with a null Uri, while code 3 crops the Uri returned in the
					// intent.
					imagePicker.cropImage(null);
					break;
				case 3:
					imagePicker.cropImage(data.getData());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(PatrolActivity.this,
					getString(R.string.camera_works_error), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_photo;
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		switch (request.getRequestType()) {
		// Type 6 is the photo upload response. It immediately starts the second request, built
		// from the displayed location, the user id, the chosen community id and the uploaded file
		// list.
		case 6:
			// 上传照片请求
			if (resultData.containsKey("response_file_upload")) {
				uploadResult = resultData
						.getCharSequenceArrayList("response_file_upload");
				launchRequest(RequestFactory.createUploadRequest(
						resultView.getText().toString(),
						AppUtils.getUserId(this),
						AppUtils.getChoseCommunityId(this), uploadResult));
			}
			break;
		case 7:
			if (resultData.containsKey("bundle_extra_login")) {
				int returnCode = resultData.getInt("bundle_extra_login");
				// A return code of 0 means the record was saved, so the screen closes; any other
				// code shows the server's error message.
				if (returnCode == 0) {
					Toast.makeText(this, R.string.toast_patrol_suucess,
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					String errMsg = resultData.getString("response_error_message");
					Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
}
