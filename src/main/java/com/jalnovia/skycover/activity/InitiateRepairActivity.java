/*
 * Collects a repair request (contact name and phone, house, description, up to two cropped photos,
 * an optional scanned device) and sends it to the server. initAllMembers wires the views,
 * pre-fills the contact fields from the saved login and requests the user's house list. Its result
 * fills roomList and preselects the first house. Submitting either sends the repair request
 * directly or, when photos exist, first uploads them and sends the request from the upload's
 * success callback. Picker, voice and house-choice listeners live in other classes and reach this
 * activity's private state through the static accessors.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.jalnovia.skycover.utils.view.VoiceRecognitionDialog;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.HouseInfo;
import unnamed.ScannedDeviceInfo;
import unnamed.LoadingType;
import unnamed.PhotoPicker;
import unnamed.RepairHouseSelectListener;
import unnamed.RepairImageListener;
import unnamed.RepairMessageHandler;
import unnamed.RepairTextListener;
import unnamed.RequestFactory;

/**
 * Screen for filing a repair; click, request-result and activity-result callbacks all share the
 * fields below.
 */
public class InitiateRepairActivity extends RequestActivity implements
		android.view.View.OnClickListener {

	private final static String TAG = InitiateRepairActivity.class
			.getSimpleName();
	private ImageView cameraButton, voiceButton, scanButton;
	private TextView deviceNameView, deviceAddressView,titleView,repairNameView;
	public final int SCAN_REQUEST_CODE=200;
	private LinearLayout submitLayout,descriptionLayout;
	private Button submitButton;
	/**
	 * Receives empty message 1 after request errors, after every repair-submit response, and after
	 * an upload that returns no paths.
	 */
	private Handler handler = new RepairMessageHandler(this);
	private ImageView photoView1, photoView2, roomSelectButton;
	private RelativeLayout roomLayout, deviceInfoLayout;
	private EditTextWithDelete contactNameInput,contactPhoneInput,houseInput,descriptionInput;
	private PhotoPicker imagePicker;
	private LoginResultData loginData;
	private VoiceRecognitionDialog voiceDialog;
	private InputMethodManager inputMethodManager;
	/**
	 * Empty until a QR scan succeeds or a house is picked, so an unscanned or unpicked submission
	 * sends "" for these ids.
	 */
	private String deviceId="";
	private String houseId="";
	private String repairName,repairCode,userId;
	private String userRoleInfo;
	private StringBuilder buffer = new StringBuilder();
	private List<HouseInfo> roomList = new ArrayList<HouseInfo>();
	private ArrayList<CharSequence> uploadedImages;
	/**
	 * Maps each house's display text to its id, filled from the house-list response.
	 */
	Map<String,String> houseIdMap = new HashMap<String,String>();
	private int photoIndex = 0;
	/**
	 * Photo slot number mapped to its bitmap and file path; submitRepair uses the bitmap map's
	 * size to decide whether an upload is needed.
	 */
	private Map<Integer,Bitmap> photoBitmaps = new HashMap<Integer,Bitmap>();
	private Map<Integer,String> photoPaths = new HashMap<Integer,String>();
	
	///////////////////////////////////////////////////////////// setter and getter method
	public static int setPhotoIndex(InitiateRepairActivity activity,int index) {
		return (activity.photoIndex = index);
	}
	public static String setHouseId(InitiateRepairActivity activity,String id){
		return (activity.houseId = id);
	}
	public static StringBuilder getBuffer(InitiateRepairActivity activity){
		return activity.buffer;
	}
	public static EditTextWithDelete getDescriptionInput(InitiateRepairActivity activity) {
		return activity.descriptionInput;
	}
	public static LinearLayout getSubmitLayout(InitiateRepairActivity activity) {
		return activity.submitLayout;
	}
	public static Button getSubmitButton(InitiateRepairActivity activity) {
		return activity.submitButton;
	}
	public static int getPhotoIndex(InitiateRepairActivity activity) {
		return activity.photoIndex;
	}
	public static Map getPhotoBitmaps(InitiateRepairActivity activity) {
		return activity.photoBitmaps;
	}
	public static RelativeLayout getRoomLayout(InitiateRepairActivity activity){
		return activity.roomLayout;
	}
	public static ImageView getPhotoView1(InitiateRepairActivity activity) {
		return activity.photoView1;
	}
	public static ImageView getPhotoView2(InitiateRepairActivity activity) {
		return activity.photoView2;
	}
	public static Map getPhotoPaths(InitiateRepairActivity activity) {
		return activity.photoPaths;
	}
	public static EditTextWithDelete getHouseInput(InitiateRepairActivity activity) {
		return activity.houseInput;
	}
	public static List getRoomList(InitiateRepairActivity activity) {
		return activity.roomList;
	}
	
	/*
	 * Layout的ID
	 */
	@Override
	public int getContentViewId() {
		return R.layout.fragment_repair;
	}

	/*
	 * 初始化界面控件和数据
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		// Views must exist before anything below looks them up, so the base setup runs first.
		super.initAllMembers(savedInstanceState);
		titleView=(TextView)findViewById(R.id.title_text);
		titleView.setText("发起报修");
		submitButton = (Button)findViewById(R.id.commit_btn);
		submitButton.setOnClickListener(this);
		repairNameView = (TextView)findViewById(R.id.tv_repair_item_title);
		descriptionLayout = (LinearLayout)findViewById(R.id.et_repair_detail_layout);
		descriptionLayout.setOnClickListener(this);
		roomLayout = (RelativeLayout)findViewById(R.id.rl_room_name);
		deviceInfoLayout = (RelativeLayout)findViewById(R.id.device_info_layout);
		descriptionInput = (EditTextWithDelete)findViewById(R.id.et_repair_detail);
		// Passes 150 to the description field's own setter.
		descriptionInput.setContsSize(150);
		deviceNameView = (TextView)findViewById(R.id.et_asset_name);
		deviceAddressView = (TextView)findViewById(R.id.et_device_address);
		photoView1 = (ImageView)findViewById(R.id.iv_img1);
		photoView2 = (ImageView)findViewById(R.id.iv_img2);
		cameraButton = (ImageView)findViewById(R.id.iv_btn_camera);
		voiceButton = (ImageView)findViewById(R.id.iv_btn_voice);
		scanButton = (ImageView)findViewById(R.id.iv_btn_scan);
		contactNameInput = (EditTextWithDelete) findViewById(R.id.et_input_contacts);
		contactPhoneInput = (EditTextWithDelete) findViewById(R.id.et_input_phone);
		houseInput = (EditTextWithDelete)findViewById(R.id.et_room_name);
		roomSelectButton = (ImageView)findViewById(R.id.iv_room_name);
		submitLayout = (LinearLayout)findViewById(R.id.submit_tab_layout);
		
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		roomSelectButton.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		
		userRoleInfo = AppUtils.getRole(this);
		loginData = AppUtils.loadLoginData(this);
		// Pre-filled values are what submitRepair later compares against to report an edited
		// contact name or phone.
		contactNameInput.setText(loginData.username);
		contactPhoneInput.setText(loginData.teleno);
		Intent intent = getIntent();
		repairCode = intent.getStringExtra("repairCode");
		repairName = intent.getStringExtra("repairName");
		repairNameView.setText(repairName);
		// The voice dialog is built only once and gets this activity's handler.
		if(voiceDialog==null){
			voiceDialog = new VoiceRecognitionDialog(this, R.style.custom_dialog);
			voiceDialog.setHander(handler);
		}
		voiceDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		imagePicker = new PhotoPicker(this);
		imagePicker.setBitmapCallback(new RepairImageListener(this));
		imagePicker.setPathCallback(new RepairTextListener(this));

		// The house-list request is sent last, after every view its result will fill has been
		// looked up.
		launchRequest(RequestFactory.createRoomListRequest(AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this)));
	}
	
	/*
	 * 始终以提交表单的方式显示加载提示
	 */
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Ignores the requested type, so every request here shows the form-submit style indicator.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Logs a page-view event each time the screen resumes, not only on first open.
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("versionInfo", "skycover");
        AIClickAgent.onEvent(this, "物业服务-发起报修-报修页", "2", map2);
    }
	
	/*
	 * 点击事件的控制中枢
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("versionInfo", "skycover");
		switch (v.getId()) {
		case R.id.iv_btn_camera://拍照
			AIClickAgent.onEvent(InitiateRepairActivity.this,"物业服务-发起报修-点击照相","2", map);
			// The camera button is refused once two bitmaps are stored. It leaves photoIndex as it
			// was, unlike the two photo views.
			if(photoBitmaps.size()<2){
				openImagePicker();
			}else {
				Toast.makeText(this, "最多可拍两张照片", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_btn_voice://语音
			AIClickAgent.onEvent(InitiateRepairActivity.this,"物业服务-发起报修-点击语音","2", map);
			voiceDialog.show();
			
			break;
		case R.id.iv_btn_scan://二维码扫描
			AIClickAgent.onEvent(InitiateRepairActivity.this,"物业服务-发起报修-点击二维码扫描","2", map);
			Intent scanIntent = new Intent(this,CaptureActivity.class);
			scanIntent.putExtra("type", "repair");
			startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
			break;
		case R.id.iv_room_name://房产列表
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.red64);
			builder.setTitle("房产列表");
			// The same name array is passed to the listener, so a tapped position maps back to the
			// name shown.
			String [] s = AppUtils.houseInfoNames(roomList);
			builder.setItems(s,new RepairHouseSelectListener(this, s));
			builder.show();
			break;
		case R.id.et_repair_detail_layout:
			descriptionInput.requestFocus();
			if(inputMethodManager==null){
				inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);  
			}
			// Focuses the description field and toggles the soft keyboard, letting a tap anywhere
			// in its surrounding layout open input.
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.commit_btn:
		case	R.id.submit_tab_layout://提交报修
			submitRepair();
			break;
		case R.id.iv_img1:
			// Selects slot 0 (or 1 below) before the picker opens, so the picked image is tied to
			// the tapped view.
			photoIndex = 0;
			openImagePicker();
			break;
		case R.id.iv_img2:
			photoIndex = 1;
			openImagePicker();
			break;
		default:
			break;
		}		
	}
	/*
	 * 提交报修单
	 */
	private void submitRepair(){
		userId = AppUtils.getUserId(this);
		// With no photos the repair request goes out at once with uploadedImages as it stands.
		// Otherwise only the upload is sent here, and the repair request follows from the type 6
		// success branch. repairCode must be numeric text or parseInt throws.
		if(photoBitmaps.size() <= 0){
			Log.d("btn_submit", "无图片提交......");
			launchRequest(RequestFactory.createLaunchRepairRequest(AppUtils.getUserId(InitiateRepairActivity.this), 
					contactNameInput.getText().toString(), Integer.parseInt(repairCode), 
					contactPhoneInput.getText().toString(),
					houseInput.getText().toString(), 
					descriptionInput.getText().toString(), 
					descriptionInput.getText().toString(), 
					AppUtils.getChoseCommunityId(InitiateRepairActivity.this),
					uploadedImages, deviceId, getUserType(),houseId));
		}else {
			launchRequest(RequestFactory.createFileUploadRequest(photoPaths));
		}
	
	// Reports an analytics event with old and new values only when the user changed the pre-filled
	// contact name (phone below).
	if(!contactNameInput.getText().toString().equals(loginData.username))
	{
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("修改前", loginData.username);
		map1.put("修改后", contactNameInput.getText().toString());
		map1.put("versionInfo", "skycover");
		AIClickAgent.onEvent(InitiateRepairActivity.this, "物业服务-发起报修-修改联系人", "2", map1);
	}
	if(!contactPhoneInput.getText().toString().equals(loginData.teleno))
	{
		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("修改前", loginData.teleno);
		map2.put("修改后", contactPhoneInput.getText().toString());
		map2.put("versionInfo", "skycover");
		AIClickAgent.onEvent(InitiateRepairActivity.this,"物业服务-发起报修-修改联系电话","2", map2);
	}
	// Both submit controls are disabled once a request has been launched, so repeated taps cannot
	// queue duplicate submissions.
	submitLayout.setEnabled(false);
	submitButton.setEnabled(false);
	}
	/*
	 * 选择一张照片
	 */
	private void openImagePicker(){
		// Every pick is cropped square at 500 by 500 before the source dialog opens.
		imagePicker.getCropOptions().setCrop(true);
		imagePicker.getCropOptions().setAspectX(1);
		imagePicker.getCropOptions().setAspectY(1);
		imagePicker.getCropOptions().setOutputX(500);
		imagePicker.getCropOptions().setOutputY(500);
		imagePicker.showSourceDialog();
	}
	/*
	 * 获取用户的角色
	 */
	private String getUserType(){
		// Returns "0" when isFlagSet holds for position 5 of a freshly read role. Otherwise it
		// returns "1" when position 0, 1 or 2 of the cached role holds, and "" when none does.
		// Example: only position 2 set gives "1".
		return AppUtils.isFlagSet(AppUtils.getRole(this), 5)?
				String.valueOf(0):
					AppUtils.isFlagSet(userRoleInfo, 0)||
					AppUtils.isFlagSet(userRoleInfo, 2)||
					AppUtils.isFlagSet(userRoleInfo, 1)?String.valueOf(1):"";
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A scan is read only when resultCode equals SCAN_REQUEST_CODE (200) and the intent has a
		// "result" extra. Malformed JSON or a null string shows a toast and leaves deviceId
		// unchanged.
		if(resultCode == SCAN_REQUEST_CODE&&data.hasExtra("result")){
			String result = data.getStringExtra("result");
			Log.v(TAG, "result---->"+result);
			Gson gson = new Gson();
			
			if(result!=null){
				try{
				ScannedDeviceInfo info2 = gson.fromJson(result, ScannedDeviceInfo.class);
				deviceInfoLayout.setVisibility(View.VISIBLE);
				deviceNameView.setText(info2.name);
				deviceAddressView.setText(info2.address);
				deviceId = info2.id;
				}catch(JsonSyntaxException e){
					e.printStackTrace();
					Toast.makeText(this, "没有设备信息", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "没有设备信息", Toast.LENGTH_SHORT).show();
			}// null end
		}
		// Picker results are handled only with RESULT_OK: code 1 loads the chosen image, code 2
		// crops with a null URI, and code 3 crops the returned URI.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				imagePicker.loadSelectedImage();
				break;
			case 2:
				imagePicker.cropImage((Uri) null);
				break;
			case 3:
				imagePicker.cropImage(data.getData());
				break;
			default:
				break;
			}
			break;
		}
	}
	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		super.onRequestConnectionError(request, statusCode);
		handler.sendEmptyMessage(1);
	}
	@Override
	public void onRequestError(int errorCode) {
		super.onRequestError(errorCode);
		handler.sendEmptyMessage(1);
	}
	/*
	 * 服务器成功返回的消息处理
	 */
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// Only a house-list response carries this key. Status 0 replaces roomList with the
		// response list, and any other status shows the server's error text.
		if(resultData.containsKey("bundle_extra_room_list")){
			int statusCode = resultData.getInt("bundle_extra_room_list");
			if(statusCode==0){
				roomList = resultData.getParcelableArrayList("response_room_list");
				// Null entries are skipped when building houseIdMap.
				for(HouseInfo info:roomList ){
					if(info!=null){
						houseIdMap.put(info.houseinfo, info.houseid);
					}
				}
				// The first house becomes the default, setting both houseId and the visible text;
				// an empty list leaves both unchanged.
				if(roomList.size()>0){
					HouseInfo info = roomList.get(0);
					houseId = info.houseid;
					houseInput.setText(info.houseinfo);
				}
			}else{
				Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
			}
		}
		switch (request.getRequestType()) {
		// Upload step of the two-step submit: returned paths become uploadedImages and are sent
		// with the repair request, while an empty result aborts with message 1.
		case 6://图片上传
			if(resultData.containsKey("response_file_upload")){
				uploadedImages = resultData.getCharSequenceArrayList("response_file_upload");
				if(uploadedImages.size()>0){
					Toast.makeText(this, "恭喜您，图片上传成功！", Toast.LENGTH_SHORT).show();
					launchRequest(RequestFactory.createLaunchRepairRequest(AppUtils.getUserId(InitiateRepairActivity.this), 
							contactNameInput.getText().toString(), Integer.parseInt(repairCode), 
							contactPhoneInput.getText().toString(), 
							houseInput.getText().toString(),
							descriptionInput.getText().toString(), 
							descriptionInput.getText().toString(), 
							AppUtils.getChoseCommunityId(InitiateRepairActivity.this), 
							uploadedImages, deviceId, getUserType(),houseId));
				}else {
					Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(1);
				}
			}
			break;
		case 5://提交报修单
			// Message 1 is sent as soon as a submit response arrives. On status 0 the screen opens
			// the record list with type "1" and closes itself, and on failure it shows the
			// server's reason and sends message 1 again.
			if(resultData.containsKey("bundle_extra_lauunch_repair")){
				handler.sendEmptyMessage(1);
				int statusCode = resultData.getInt("bundle_extra_lauunch_repair");
				if(statusCode==0){
					Toast.makeText(this, "报修成功， 您可以在“我的报修记录”中查看维修情况！", Toast.LENGTH_SHORT)
					.show();
					Intent intent = new Intent(this,XListViewActivity.class);
					intent.putExtra("type","1");
					this.startActivity(intent);		
		        	this.finish();
				}else{
					Toast.makeText(this, "报修单提交失败,"+"失败原因:"+resultData.getString("response_error_message"), Toast.LENGTH_LONG)
					.show();
					handler.sendEmptyMessage(1);
				}
			}
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles each stored bitmap not yet recycled, requesting a GC after each, then empties
		// the map so no recycled bitmap stays reachable.
		Set<Integer> keys = photoBitmaps.keySet();
		Iterator<Integer> iterator = keys.iterator();
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			Bitmap bitmap = photoBitmaps.get(key);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
		}
		photoBitmaps.clear();
	}
}
