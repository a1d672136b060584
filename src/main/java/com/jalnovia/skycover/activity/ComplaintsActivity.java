/*
 * Drives a complaint form: the user picks a complaint type from a server-loaded list, types or
 * dictates text, attaches up to two cropped photos and submits. Clicks go through one onClick
 * switch, and server replies come back through onRequestSucess, which branches on which key the
 * result bundle holds. With photos, submitting first uploads them, and the upload reply then
 * launches the complaint request with the returned file names. Listener, handler and callback
 * objects built with this activity reach its private state through the static accessors at the end
 * of the class.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ComplaintTypeAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.jalnovia.skycover.utils.view.VoiceRecognitionDialog;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ComplaintType;
import unnamed.ComplaintsImageLoadCallback;
import unnamed.ComplaintsPopupDismissListener;
import unnamed.ComplaintsStringLoadCallback;
import unnamed.ComplaintsTextAppendHandler;
import unnamed.ComplaintsTextLimitWatcher;
import unnamed.ComplaintsTypeItemClickListener;
import unnamed.LoadingType;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;
import unnamed.StoragePaths;

public class ComplaintsActivity extends RequestActivity {

	/**
	 * 语音输入
	 */
	private ImageView voiceButton;
	/**
	 * 直接点击内容区域打开输入法
	 */
	private LinearLayout inputLayout;
	/**
	 * 投诉类型布局
	 */
	private LinearLayout typeLayout;
	/**
	 * 投诉类型弹出窗口布局
	 */
	private View popupView;
	/**
	 * 投诉类
	 */
	private List<ComplaintType> complaintTypes = new ArrayList<ComplaintType>();
	/**
	 * 当前位置
	 */
	private TextView titleView;
	/**
	 * 投诉类型名称
	 */
	private TextView typeNameView;
	/**
	 * 投诉类型
	 */
	private ListView typeListView;
	/**
	 * 输入内容
	 */
	public EditTextWithDelete contentEditText;
	/**
	 * 输入法管理器
	 */
	private InputMethodManager inputMethodManager;
	
	/**
	 * 投诉类型下拉框
	 */
	private PopupWindow typePopup;
	/**
	 * 投诉类型适配器
	 */
	private ComplaintTypeAdapter typeAdapter;
	/**
	 * 投诉类型下拉箭头
	 */
	private ImageView typeArrowView;
	
	/**
	 * The two preview slots, handed out through getFirstImageView and getSecondImageView.
	 */
	private ImageView photoView1; // 图片预览
	private ImageView photoView2; // 图片预览

	
	private ImageButton addPhotoButton; // 添加图片
	private Button historyButton; // 历史投诉
	
	/**
	 * Created with mkdir in initAllMembers if absent; mkdir makes only the last directory level,
	 * so the parent must already exist.
	 */
	private File imageDir = new File(StoragePaths.dcimDir); // 文件保存地址
	
	/**
	 * Defaults to the first type's code when the type list arrives, and can be replaced through
	 * setComplainTypeCode.
	 */
	private String complainTypeCode; // 投诉类型
	
	private String complainTypeName; // 投诉名称
	
	/**
	 * Photos being attached, keyed by integer slot; the size of this map enforces the two-photo
	 * limit and decides whether submit uploads first.
	 */
	private List<File> imageFiles = new ArrayList<File>();
	/**
	 * 最大长度
	 */
	private final int maxLength = 100;
	
	private CharSequence contentText; //输入框内容

	/**
	 * 投诉类型索引
	 */
	private int selectedTypeIndex = 0;
	
	/**
	 * 已选图片
	 */
	private Map<Integer, Bitmap> selectedBitmaps = new HashMap<Integer, Bitmap>();
	
	/**
	 * 已选图片的地址
	 */
	private Map<Integer, String> selectedPaths = new HashMap<Integer, String>();


	/**
	 * 提交
	 */
	Button submitButton;
	


	/**
	 * 拍照之后上传的图片名称
	 */
	private ArrayList<CharSequence> uploadedFileNames;
	
	private VoiceRecognitionDialog voiceDialog = null;

	private PhotoPicker photoPicker;

	@Override
	public int getContentViewId() {

		return R.layout.activity_complaints_detail;
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(11)
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// tempFiles is static and so outlives any single activity instance; clearing it here drops
		// entries from a previous instance.
		tempFiles.clear();
		titleView = (TextView) findViewById(R.id.title_caption);
		titleView.setText("我要投诉");
		contentEditText =  (EditTextWithDelete) findViewById(R.id.complaints_edittext);
		contentEditText.setContsSize(150);
		contentEditText.setSelection(contentEditText.length());
		contentEditText.setImeOptions(0x10000000);
		contentEditText.setTextIsSelectable(false);

		submitButton = (Button) findViewById(R.id.send_complaints_request_btn);
		submitButton.setOnClickListener(this);
		//设置历史投诉按钮
		historyButton = (Button) findViewById(R.id.right_btn_function_btn);
		historyButton.setText("历史投诉");
		historyButton.setVisibility(Button.VISIBLE);
		historyButton.setOnClickListener(this);
		
		typeLayout = (LinearLayout) findViewById(R.id.complaints_type_layout);
		inputLayout = (LinearLayout) findViewById(R.id.complaints_layout);
		inputLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		typeNameView = (TextView) findViewById(R.id.complaints_type_text);
	
		typeArrowView = (ImageView) findViewById(R.id.complaints_type_arrow);

		photoView1 = (ImageView) findViewById(R.id.complaints_image_01);
		photoView2 = (ImageView) findViewById(R.id.complaints_image_02);

		addPhotoButton = (ImageButton) findViewById(R.id.complaints_btn);
		addPhotoButton.setOnClickListener(this);

		typeAdapter = new ComplaintTypeAdapter(this);
		

		if (!imageDir.exists()) {
			imageDir.mkdir();
		}
		
		// Asks the server for the complaint types; the answer arrives in onRequestSucess under
		// "response_complaints_type".
		launchRequest(RequestFactory.getComplaintTypeRequest());
	
		photoPicker = new PhotoPicker(this);
		photoPicker.setBitmapCallback(new ComplaintsImageLoadCallback(this)); // 图片显示
		
		photoPicker.setPathCallback(new ComplaintsStringLoadCallback(this)); // 获取图片地址
	
		
		voiceButton = (ImageView) findViewById(R.id.complaints_type_voice);
		voiceButton.setOnClickListener(this);
		// The handler field is initialised when the object is built, so it is already set when the
		// dialog receives it here.
		if(voiceDialog==null){
			voiceDialog = new VoiceRecognitionDialog(ComplaintsActivity.this,R.style.voice_recognition_theme);
			voiceDialog.setHander(this.handler);
		}
		voiceDialog.getWindow().setWindowAnimations(R.style.mXDialogAnimation);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens the complaint history screen without closing this form.
		case R.id.right_btn_function_btn:
			Intent intent = new Intent();
			intent.setClass(this, HistoryComplaintActivity.class);
			startActivity(intent);
			break;
		case R.id.complaints_type_voice:
			voiceDialog.show();
			break;
		case R.id.complaints_type_layout:
			// Shows the popup, points the arrow up, then loads the current type list into the
			// adapter, so types that arrived after the popup was built still appear.
			showTypePopup();
			typeArrowView.setBackgroundResource(R.drawable.loaction_up_arrow);
			typeAdapter.replaceTypes(complaintTypes);
			break;

		case R.id.complaints_layout:
			contentEditText.requestFocus();

			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			}
			// Toggles the keyboard rather than only showing it, so a second tap on the content
			// area can hide it again.
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			
			break;

		case R.id.complaints_btn:
			// With two or more photos in selectedBitmaps the picker is not opened; one photo still
			// allows a second.
			if (selectedBitmaps.size() < 2) {
				openPhotoPicker();
			} else {
				Toast.makeText(this, "最多可拍两张照片", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.send_complaints_request_btn:
			// Empty content is rejected; whitespace-only content passes this check.
			if (contentEditText.length() > 0) {
				// Without photos the complaint goes straight out, with uploadedFileNames still
				// null unless an earlier upload in this instance set it.
				if (selectedBitmaps.size() <= 0) {
					Log.v(TAG, "mEditText.getText--------------->"
							+ contentEditText.getText().toString());
					launchRequest(RequestFactory.getComplaintRequest(AppUtils.loadLoginData(this).username, contentEditText
							.getText().toString().trim(), String
							.valueOf(complainTypeCode), complainTypeName, uploadedFileNames));
				} else {
					// With photos only the upload is sent here; the complaint itself is launched
					// later from the upload reply.
					launchRequest(RequestFactory.getUploadFilesRequest(selectedPaths));
				}
				// The button stays disabled until a reply re-enables it, which stops a double
				// submission while a request is in flight.
				submitButton.setEnabled(false);
			} else {
				Toast.makeText(this, "内容不能为空！", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType aLoadingType) {
		// Ignores the requested loading type and always passes GROUDDETAIL to the base class.
		super.onLoadingIndicatorShow(LoadingType.GROUDDETAIL);
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
		// Re-enables submit so the user can retry after a connection failure.
		submitButton.setEnabled(true);
		Log.v(TAG, "服务器连接失败................");

	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {

		super.onRequestSucess(request, resultData);
		// Dispatches on which response key the bundle carries; only the first matching branch
		// runs.
		if (resultData.containsKey("response_complaints")) {

			submitButton.setEnabled(true);
			// Status 0 with info "1" counts as accepted, shows the confirmation, opens the history
			// and closes this form; status 0 with any other info only re-enables the button.
			if (resultData.getInt("response_complaints") == 0) {
				//投诉信息反馈
				if (resultData.getString("response_complaints_info").equals("1")) {
					Toast.makeText(this, "您的投诉已提交到物业，将尽快联系，并处理您的投诉。", Toast.LENGTH_LONG).show();
					Intent intent1 = new Intent();
					intent1.setClass(this, HistoryComplaintActivity.class);
					startActivity(intent1);
					this.finish();
				}
				
			} else {
				Toast.makeText(this, resultData.getString("response_complaints_info"), Toast.LENGTH_SHORT).show();
			}
		}
		//获取投诉类型
		else if (resultData.containsKey("response_complaints_type")) {
			if (resultData.getInt("response_complaints_type") == 0) {
				Log.v(TAG, "收到投诉类型................");
				// Replaces the list object rather than filling it, so the adapter sees the new
				// list only when the type layout is next clicked.
				complaintTypes = resultData.getParcelableArrayList("response_complaints_type_data");
				//投诉类型的第一个值
				if (complaintTypes != null && complaintTypes.size() > 0) {
					complainTypeCode = complaintTypes.get(0).complainTypeCode;
					complainTypeName = complaintTypes.get(0).complainTypeName;
					typeNameView.setText(complaintTypes.get(0).complainTypeName);
				}
			} else {
				Toast.makeText(this, resultData.getString("response_complaints_info"), Toast.LENGTH_SHORT).show();
			}
		}

		else if (resultData.containsKey("response_file_upload")) {
			Toast.makeText(this, "恭喜您，图片上传成功！", Toast.LENGTH_SHORT).show();
			// An empty name list counts as a failed upload: a failure toast is shown and submit is
			// re-enabled instead of sending the complaint.
			uploadedFileNames = resultData.getCharSequenceArrayList("response_file_upload");
			if (uploadedFileNames.size() > 0) {
				
				// Chains the complaint request with the uploaded names; button re-enabling is then
				// left to the "response_complaints" reply.
				launchRequest(RequestFactory.getComplaintRequest(AppUtils.loadLoginData(this).username, contentEditText
						.getText().toString(), String
						.valueOf(complainTypeCode), complainTypeName, uploadedFileNames));
			} else {
				Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
				submitButton.setEnabled(true);
			}

		}
	}

	/**
	 * 显示投诉类型选择框
	 */
	private void showTypePopup() {
		//设置xml
		if (popupView == null) {
			// The view and list are built once on first use and reused for every later opening.
			popupView = LayoutInflater.from(this).inflate(R.layout.complaints_type_popup, null);
			typeListView = (ListView) popupView.findViewById(R.id.complaints_type_list);
			typeListView.setVerticalScrollBarEnabled(true);
			typeListView.setAdapter(typeAdapter);
			typeListView.setOnItemClickListener(new ComplaintsTypeItemClickListener(this));
		}
		//如果没有设置PopupWindow，则根据xml设置PopupWindow
		if (typePopup == null) {
			// Width is taken from typeLayout when the popup is first created; focusable true lets
			// touches outside close it.
			typePopup = new PopupWindow(popupView, typeLayout.getWidth(), LayoutParams.WRAP_CONTENT, true);
			typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			typePopup.setOnDismissListener(new ComplaintsPopupDismissListener(this));
		}
		// 以下拉的方式显示，并且可以设置显示的位置
		typePopup.showAsDropDown(typeLayout, 0, 0);
	}

	private void hidePopup() {
		if (typePopup != null) {
			typePopup.dismiss();
		}
	}

	private static Map<Integer, File> tempFiles = new HashMap<Integer, File>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled picker, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					// For code 1 the picker loads its selected image; any exception becomes a "can
					// not take the photo" toast instead of a crash.
					photoPicker.loadSelectedImage();
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(this, getString(R.string.str_can_not_take_the_photo), Toast.LENGTH_SHORT).show();
				}
				break;

			case 2:
				try {
					// For code 2 cropping starts with a null Uri, leaving the source to the picker
					// itself.
					photoPicker.cropImage((Uri) null);
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(this, getString(R.string.str_can_not_take_the_photo), Toast.LENGTH_SHORT).show();
				}
				break;

			case 3:
				try {
					// For code 3 the Uri comes from the returned intent and is passed on for
					// cropping.
					photoPicker.cropImage(data.getData());
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(this, getString(R.string.str_can_not_take_the_photo), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	private void openPhotoPicker() {
		// Crop settings are applied before every dialog: square 1:1 aspect, 500 by 500 pixel
		// output.
		photoPicker.getCropOptions().setCrop(true);
		photoPicker.getCropOptions().setAspectX(1);
		photoPicker.getCropOptions().setAspectY(1);
		photoPicker.getCropOptions().setOutputX(500);
		photoPicker.getCropOptions().setOutputY(500);
		photoPicker.showSourceDialog();

	}
	
	private Map<Integer,Bitmap> bitmapCache = new HashMap<Integer,Bitmap>();
	
	@Override
	public void onDestroy(){
		// Recycles every attached bitmap before the base class tears down, then empties the map so
		// no recycled bitmap stays reachable through it.
		Iterator<Integer>  iterator = selectedBitmaps.keySet().iterator();
		Bitmap bitmap;
		while(iterator.hasNext()){
			bitmap = selectedBitmaps.get(iterator.next());
			if(!bitmap.isRecycled()){
				bitmap.recycle();
				System.gc();
			}
		}
		selectedBitmaps.clear();
		super.onDestroy();
	}
	
	/**
	 * Collects recognised speech; it is exposed through getTextBuffer.
	 */
	private StringBuilder voiceText = new StringBuilder();
	/**
	 * 语音结果处理
	 */
	private Handler handler = new ComplaintsTextAppendHandler(this);
	
	/**
	 * Exposed through getTextWatcher; it is not attached to contentEditText anywhere in this
	 * class.
	 */
	private TextWatcher textWatcher = new ComplaintsTextLimitWatcher(this);
		
	/**
	 * Despite its name it stores selectedTypeIndex; like the other setters below it returns the
	 * value it stored.
	 */
	public static int setImageIndex(ComplaintsActivity complaintsActivity,
			int index) {
		complaintsActivity.selectedTypeIndex = index;
		return index;
	}

	public static CharSequence setInputText(ComplaintsActivity complaintsActivity,
			CharSequence s) {
		complaintsActivity.contentText = s;
		return s;
	}

	public static String setComplainTypeCode(ComplaintsActivity complaintsActivity,
			String code) {
		complaintsActivity.complainTypeCode = code;
		return code;
	}

	public static StringBuilder getTextBuffer(ComplaintsActivity selfComplaintsActivity) {
		return selfComplaintsActivity.voiceText;
	}

	public static int getImageIndex(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.selectedTypeIndex;
	}

	public static String setComplainTypeName(
			ComplaintsActivity complaintsActivity, String name) {
		complaintsActivity.complainTypeName = name;
		return name;
	}

	/**
	 * Returns the live map that decides the photo limit and the submit path, not a copy.
	 */
	public static Map<Integer, Bitmap> getImageCache(ComplaintsActivity selfComplaintsActivity) {
		return selfComplaintsActivity.selectedBitmaps;
	}

	public static ImageView getFirstImageView(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.photoView1;
	}

	public static ImageView getSecondImageView(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.photoView2;
	}

	/**
	 * Returns the live path map used by the upload request, typed as a raw Map.
	 */
	public static Map getImagePathMap(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.selectedPaths;
	}

	public static CharSequence getInputText(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.contentText;
	}

	public static TextWatcher getTextWatcher(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.textWatcher;
	}

	public static List<ComplaintType> getComplainTypeList(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.complaintTypes;
	}

	public static TextView getComplainTypeTextView(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.typeNameView;
	}

	/**
	 * Lets the popup's item listener close it; hidePopup does nothing if the popup was never
	 * created.
	 */
	public static void dismissTypePopup(ComplaintsActivity complaintsActivity) {
		complaintsActivity.hidePopup();
	}

	public static ImageView getTypeSelectorView(ComplaintsActivity complaintsActivity) {
		return complaintsActivity.typeArrowView;
	}

}
