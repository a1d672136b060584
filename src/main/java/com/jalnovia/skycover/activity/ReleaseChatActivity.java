/*
 * Composes and posts a new entry with a title, emoji-capable content and attached images.
 * initAllMembers turns the title bar's right button into a "发布" send button and connects a
 * PhotoPicker to the image grid adapter through bitmap and path callbacks. onActivityResult sends
 * camera, gallery and crop results back to that picker. onClick toggles the emoji panel, or builds
 * a request from the title, formatted content, images and user data. panelShown, shared with
 * listeners through setPanelShown, lets onBackPressed close the panel before leaving the screen.
 * onRequestSucess treats result code "0000" as success, returns RESULT_OK and finishes.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import unnamed.ContentFormatter;
import unnamed.EmojiPanel;
import unnamed.EmojiPanelListener;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.PhotoPicker;
import unnamed.ReleaseChatBitmapCallback;
import unnamed.ReleaseChatFaceListener;
import unnamed.ReleaseChatHideAllTouchListener;
import unnamed.ReleaseChatImagePathCallback;
import unnamed.ReleaseChatShowFaceTouchListener;
import unnamed.RequestFactory;
import unnamed.KeyValueParam;
import unnamed.StringHelper;

/**
 * 发表概括
 */
public class ReleaseChatActivity extends RequestActivity {

	// 存放bitmap的hashmap
	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	private List<String> pendingImages;
	private AddImageAdapter imageAdapter;
	private EditText titleInput, contentInput;
	private Button sendButton;
	private PhotoPicker imagePicker;
	private GridView imageGrid;
	private TextView titleView;
	/**
	 * Taken from the "secondLevel" extra and passed into the request; it is null if the extra is
	 * missing.
	 */
	private String secondLevel = "";
	private Map<Integer, String> pathCache = new HashMap<Integer, String>();
	private int maxImages = 10;
	/**
	 * The list the adapter shows and the one sent with the request, so images added through the
	 * adapter are what get posted.
	 */
	private List<String> images = new ArrayList<String>();
	private ImageView showPanelButton, hidePanelButton;

	// 浮动面板
	private EmojiPanel panelPopup;
	// 标记面板当前是否显示
	private boolean panelShown;
	private View panelView;
	/**
	 * Built at field initialisation with this activity and attached lazily when the panel is first
	 * created.
	 */
	EmojiPanelListener panelListener = new ReleaseChatFaceListener(this);

	/**
	 * 类中成员变量订阅
	 * 
	 * @param activity
	 *            传进来的类
	 * @return 返回类中成员
	 */
	public static List getImages(ReleaseChatActivity activity) {
		return activity.images;
	}

	public static boolean setPanelShown(ReleaseChatActivity activity,
			boolean flag) {
		return activity.panelShown = flag;
	}

	public static String getLogTag(ReleaseChatActivity activity) {
		return activity.TAG;
	}

	public static AddImageAdapter getImageAdapter(ReleaseChatActivity activity) {
		return activity.imageAdapter;
	}

	public static View getPanelView(ReleaseChatActivity activity) {
		return (View) activity.panelView;
	}

	public static ImageView getShowPanelButton(ReleaseChatActivity activity) {
		return (ImageView) activity.showPanelButton;
	}

	public static ImageView getHidePanelButton(ReleaseChatActivity activity) {
		return (ImageView) activity.hidePanelButton;
	}

	public static EditText getContentInput(ReleaseChatActivity activity) {
		return (EditText) activity.contentInput;
	}

	@Override
	public int getContentViewId() {
		return R.layout.chat_release_hite;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("聊天"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("聊天");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle arg0) {
		super.initAllMembers(arg0);
		// Sets the loading type used for this screen's form submission.
		statusEnum = LoadingType.COMMIT_FORM_DATA;
		titleView = (TextView) findViewById(R.id.titlebar_title_textview);
		titleView.setText(getString(R.string.package_title_hite));
		Intent intent = getIntent();
		secondLevel = intent.getStringExtra("secondLevel");
		pendingImages = new ArrayList<String>();
		imageAdapter = new AddImageAdapter(this, images);
		imageGrid = (GridView) findViewById(R.id.imageGrid);
		titleInput = (EditText) findViewById(R.id.hite_releaseTitle_et);
		contentInput = (EditText) findViewById(R.id.hite_releaseContent_et);

		sendButton = (Button) findViewById(R.id.titlebar_right_btn);
		ViewGroup.LayoutParams bParams = sendButton.getLayoutParams();
		bParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		bParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		sendButton.setLayoutParams(bParams);
		// Removing the background and using wrap_content makes the title-bar button show as plain
		// coloured text.
		sendButton.setBackgroundDrawable(null);
		sendButton.setText("发布");
		sendButton.setTextColor(getResources().getColor(R.color.waterblue));

		sendButton.setVisibility(View.VISIBLE);
		imageGrid.setAdapter(imageAdapter);
		sendButton.setOnClickListener(this);
		imagePicker = new PhotoPicker(this);

		imagePicker.setBitmapCallback(new ReleaseChatBitmapCallback(this));
		imagePicker.setPathCallback(new ReleaseChatImagePathCallback(this));

		// The adapter gets the picker so grid taps can launch it; the picker results come back
		// through onActivityResult below.
		imageAdapter.setPickerConfig(imagePicker);
		imageGrid.setAdapter(imageAdapter);

		panelView = findViewById(R.id.panelPopup);
		showPanelButton = (ImageView) findViewById(R.id.show_package);
		hidePanelButton = (ImageView) findViewById(R.id.hide_package);

		showPanelButton.setVisibility(View.VISIBLE);
		hidePanelButton.setVisibility(View.GONE);
		showPanelButton.setOnClickListener(this);
		hidePanelButton.setOnClickListener(this);

		// 不弹出键盘
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Touching the content field and touching the title field get different listeners, named
		// for showing and hiding the emoji panel.
		contentInput.setOnTouchListener(new ReleaseChatShowFaceTouchListener(
				this));
		titleInput.setOnTouchListener(new ReleaseChatHideAllTouchListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each cached bitmap not yet recycled is freed when the screen is destroyed; the map is
		// then cleared so no entries stay behind.
		for (Integer index : bitmapCache.keySet()) {
			Bitmap cache = bitmapCache.get(index);
			if (!cache.isRecycled()) {
				cache.recycle();
				System.gc();
			}
		}
		bitmapCache.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0 is RESULT_CANCELED, so a cancelled pick or capture skips everything below.
		if (resultCode != 0) {

			if (requestCode == 1001) {

				if (data != null) {
					Uri uri = data.getData();

				}
			} else if (requestCode == 1000) {
				String name = ApiConfig.getCachePath() + "/"
						+ ImageUtils.cachePath + ".jpg";
				File file = new File(name);
				Uri uri;
				try {
					// insertImage returns null if the file cannot be stored; Uri.parse then
					// throws, and the catch only prints it.
					String uriString = MediaStore.Images.Media.insertImage(
							getContentResolver(), file.getAbsolutePath(), null,
							null);
					uri = Uri.parse(uriString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			AppLog.logVerbose(TAG, "onActivity.......");
			// Codes 1, 2 and 3 are the picker's own: 1 loads a picked image, 2 crops the camera
			// photo, 3 crops the URI returned in data.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 1:
					imagePicker.loadSelectedImage();
					break;
				case 2:
					AppLog.logVerbose(TAG, "拍照后裁剪.......");
					imagePicker.cropImage(null);
					break;
				case 3:
					imagePicker.cropImage(data.getData());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 调用表情的插入面板进行
	 * 
	 * @param v
	 *            点击的图标
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_package:

			// The panel is created on first use, in either toggle branch, with panelListener
			// attached.
			if (panelPopup == null) {
				panelPopup = new EmojiPanel(this, panelView);
				panelPopup.setListener(panelListener);
			}
			showPanelButton.setVisibility(View.GONE);
			hidePanelButton.setVisibility(View.VISIBLE);
			panelShown = true;
			panelView.setVisibility(View.VISIBLE);
			// The keyboard is hidden when the panel opens so the two do not overlap.
			hideInputMethod(this);
			break;
		case R.id.hide_package:

			if (panelPopup == null) {
				panelPopup = new EmojiPanel(this, panelView);
				panelPopup.setListener(panelListener);
			}
			showPanelButton.setVisibility(View.VISIBLE);
			hidePanelButton.setVisibility(View.GONE);
			panelShown = false;
			panelView.setVisibility(View.GONE);
			break;
		case R.id.titlebar_right_btn:
			String title;
			title = titleInput.getText().toString();
			String content;
			// The content is formatted from the editable text, so emoji spans are converted before
			// the blank check.
			content = ContentFormatter.formatContent(
					((EditText) contentInput).getText(), this);
			// Both title and formatted content must be non-blank; otherwise only a toast shows and
			// no request is sent.
			if (!StringHelper.isBlank(title) && !StringHelper.isBlank(content)) {
				ArrayList<KeyValueParam> moreFields = new ArrayList<KeyValueParam>();
				String userId = AppUtils.getUserIdOrEmpty(this);
				String nickname = AppUtils.loadLoginData(this).username;
				String imeiNumber = AppUtils.getDeviceId(this);
				// The two empty strings and the empty moreFields list fill positional parameters
				// of the factory; images and the chosen community id are passed in last.
				Request packingRequset = RequestFactory.createRequest(userId,
						nickname, secondLevel, "", "", title, content,
						imeiNumber, moreFields, images,
						AppUtils.getChoseCommunityId(this));
				launchRequest(packingRequset);
			} else {
				Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 按键事件，隐藏软件盘
	 * 
	 * @param context
	 *            传进来的类
	 */
	public void hideInputMethod(Context context) {
		// getCurrentFocus can be null when nothing has focus; the resulting exception is caught
		// and logged instead of crashing.
		try {
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(((Activity) context)
							.getCurrentFocus().getWindowToken(), 2);
		} catch (Exception e) {
			Log.e(TAG, "hideInputManager Catch error,skip it!", e);
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open panel and restores the show button; a second
		// one leaves the screen.
		if (panelShown) {

			showPanelButton.setVisibility(View.VISIBLE);
			hidePanelButton.setVisibility(View.GONE);
			panelShown = false;
			panelView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		BaseResponse data = (BaseResponse) resultData
				.getSerializable("data");
		// A missing "data" entry counts as failure, so "0000" is the only success code.
		if (data == null || !data.getResultCode().equals("0000")) {
			Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
