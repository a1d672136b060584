/*
 * Runs a repair-request form. initAllMembers fills the reporter's name and phone from the stored
 * login data and builds the category spinner. getInitialRequest asks for the user's room list, or
 * closes the screen when the role check fails. Two photo slots open a camera-or-album dialog, and
 * onActivityResult stores and displays the chosen images in the static photoFiles map. Submitting
 * validates the form, compresses each photo into uploadDir and launches one upload request, and
 * onRequestSucess dispatches on each reply by bundle key and request type.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HouseInfo;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ActivityStack;
import unnamed.StoragePaths;
import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.ItemSelectDialogListener;
import unnamed.SpinnerSelectListener;
import unnamed.LaunchRepairClickListener;
import unnamed.PhotoChoiceListener;
import unnamed.ImageLoadingProgressListener;
import unnamed.RepairTypeItem;

@SuppressLint("SimpleDateFormat")
public class LaunchRepairActivity extends RequestActivity {
	/**
	 * Static, so it is shared by every instance of this activity. It is cleared when the form is
	 * set up, and its files are deleted on destroy. Album picks are stored here under pendingSlot.
	 */
	private static Map<Integer, File> photoFiles = new HashMap<Integer, File>();
	private List<HouseInfo> roomList = new ArrayList<HouseInfo>();
	/**
	 * 0 for the first photo slot and 1 for the second; saveImageFromUri names its output file
	 * after this value.
	 */
	int selectedSlot;
	private View photoSlot1, photoSlot2;
	private ArrayList<CharSequence> uploadedFileNames;
	private Button submitButton, houseButton;
	private LoginResultData loginData;
	private String reporterId;
	private EditText addressEdit;
	/**
	 * A result carrying this code only redraws the slots from photoFiles, while code 1 is treated
	 * as an album pick.
	 */
	private final int requestCode = 100;
	/**
	 * Key under which the next album image is stored in photoFiles; it is set from outside through
	 * setPendingSlot.
	 */
	private int pendingSlot;
	/**
	 * Starts as the label of the first spinner entry and is replaced through setCategory.
	 */
	private String category = "其他";
	private List<File> imageFiles = new ArrayList<File>();
	/**
	 * Filled from the room-list reply, mapping each house's display text to its id.
	 */
	Map<String, String> houseIdMap = new HashMap<String, String>();
	/**
	 * Folder for the compressed copies of picked and submitted images; initAllMembers creates it
	 * if missing.
	 */
	private File uploadDir = new File(StoragePaths.dcimDir);
	EditText nameEdit = null;
	EditText contactEdit = null;
	private EditText phoneEdit = null;
	EditText descriptionEdit = null;

	
	EditText floorEdit = null;

	Spinner categorySpinner = null;

	private Context context = this;
	View.OnClickListener clickListener = new LaunchRepairClickListener(this);

	/**
	 * These static accessors let the helper listener classes reach private fields; each setter
	 * returns the value it stored.
	 */
	public static int setPendingSlot(LaunchRepairActivity wp, int i) {
		wp.pendingSlot = i;
		return i;
	}

	public static EditText getAddressEdit(LaunchRepairActivity wp) {
		return wp.addressEdit;
	}

	public static String setCategory(LaunchRepairActivity wp, String s) {
		wp.category = s;
		return s;
	}
	
	public static Map getPhotoFiles() {
		return photoFiles;
	}

	public static String getCategory(LaunchRepairActivity wp) {
		return wp.category;
	}

	public static Context getContext(LaunchRepairActivity wp) {
		return wp.context;
	}

	public static File getUploadDir(LaunchRepairActivity wp) {
		return wp.uploadDir;
	}

	public static List getImageFiles(LaunchRepairActivity wp) {
		return wp.imageFiles;
	}

	@Override
	public void onDestroy() {
		// Deletes every photo file still on disk before emptying the shared map, so the copies
		// made for this form do not outlive it.
		if (photoFiles.size() > 0) {
			Set<Integer> it = photoFiles.keySet();
			for (Integer o : it) {
				File f = photoFiles.get(o);
				if (f.exists()) {
					f.delete();
				}
			}

			photoFiles.clear();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("发起报修");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("发起报修");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		ActivityStack.addActivity(this);

		// 清空图片
		photoFiles.clear();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = df.format(new Date(System.currentTimeMillis()));

		photoSlot1 = this.findViewById(R.id.slot1);
		photoSlot2 = this.findViewById(R.id.slot2);

		photoSlot1.setOnClickListener(this);
		photoSlot2.setOnClickListener(this);

		ActivityStack.addActivity(this);

		((TextView) this.findViewById(R.id.header_title)).setText("发起报修");
		((Button) this.findViewById(R.id.btn_add))
				.setVisibility(View.INVISIBLE);

		// 获取登陆的用户信息
		loginData = AppUtils.loadLoginData(this);
		// 报修人默认为当前登陆人
		nameEdit = (EditText) this.findViewById(R.id.name);
		// The name and phone default to the logged-in user's values and stay editable.
		nameEdit.setText(loginData.username);

		phoneEdit = (EditText) this.findViewById(R.id.phone);
		phoneEdit.setText(loginData.teleno);
		addressEdit = (EditText) this.findViewById(R.id.address);
		descriptionEdit = (EditText) this.findViewById(R.id.description);

		floorEdit = (EditText) this.findViewById(R.id.floor);
		initCategorySpinner(now);

		submitButton = (Button) findViewById(R.id.btn_submit_repair);
		submitButton.setOnClickListener(this);

		houseButton = (Button) findViewById(R.id.house);
		houseButton.setOnClickListener(this);
		// uploadDir has to exist before images are compressed or copied into it on submit or on an
		// album pick.
		if (!uploadDir.exists())
			uploadDir.mkdir();

	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// The requested loading type is ignored; the indicator is always shown as
		// COMMIT_FORM_DATA.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slot1:
			// The slot index is recorded before the dialog opens, so the file saved later is named
			// after the slot the user tapped.
			selectedSlot = 0;
			showImageSourceDialog(context, v);
			break;
		case R.id.slot2:
			selectedSlot = 1;
			showImageSourceDialog(context, v);
			break;
		case R.id.btn_submit_repair:
			Log.d("onclick", "submit...");
			// Submission is gated on validateInput. Each photo is then compressed into uploadDir,
			// and a single upload request carries the whole photoFiles map. With no photos, only a
			// log line is written and nothing is sent.
			if (validateInput()) {
				reporterId = AppUtils.getUserId(this);

				if (photoFiles.size() > 0) {

					int i = 0;
					Set<Integer> it = photoFiles.keySet();
					for (Integer o : it) {

						File f = photoFiles.get(o);
						AppUtils.compressImage720(f.getAbsolutePath(),
								uploadDir);
						i++;
					}
					Request fileUploadRequest = RequestFactory.createFileUploadRequest(photoFiles);
					launchRequest(fileUploadRequest);
				} else {
					Log.d("btn_submit", "无图片提交......");
				}
			}
			break;
		case R.id.house:

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(R.drawable.ic_menu_refresh);
			dialog.setTitle("房产列表");
			// The items are names built from roomList, which stays empty until the room-list reply
			// arrives. ItemSelectDialogListener receives the same array so that a tap can be
			// mapped back to its label.
			String[] s = AppUtils.houseInfoNames(roomList);
			dialog.setItems(s, new ItemSelectDialogListener(this, s));
			dialog.show();
			break;
		}
	}

	// 发送选定的社区id
	@Override
	public Request getInitialRequest() {
		// The room list for the user and the chosen community is requested only when flag 5 is set
		// in the stored role. Otherwise a toast is shown, the activity finishes, and null is
		// returned instead of a request.
		if(AppUtils.isFlagSet(AppUtils.getRole(this), 5)){
		return RequestFactory.createRoomListRequest(AppUtils.getUserId(this),
				AppUtils.getChoseCommunityId(this));
		}else{
			Toast.makeText(this, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
			this.finish();
			return null;
		}

	}

	/**
	 * Checks name, phone and address in that order and stops at the first empty one with an alert,
	 * so each tap reports only one missing field. Category and photos are not checked.
	 */
	private Boolean validateInput() {
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {

			new AlertDialog.Builder(this)
					.setTitle("提示框")
					.setMessage("请输入报修人")
					.setPositiveButton("确定", null).show();
			Log.d("iscomplete", "请输入报修人");
			return false;
		}

		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			new AlertDialog.Builder(this)
					.setTitle("提示框")
					.setMessage("请输入联系电话")
					.setPositiveButton("确定", null).show();
			Log.d("iscomplete", "请输入联系电话");
			return false;
		}

		if (TextUtils.isEmpty(addressEdit.getText().toString())) {
			new AlertDialog.Builder(this)
					.setTitle("提示框")
					.setMessage("请输入详细地址")
					.setPositiveButton("确定", null).show();
			Log.d("iscomplete", "请输入详细地址");
			return false;
		}

		return true;
	}

	private void initCategorySpinner(String now) {
		LayoutInflater li = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		categorySpinner = (Spinner) this.findViewById(R.id.type);

		List<RepairTypeItem> items = new ArrayList<RepairTypeItem>();

		// The order of these items fixes the spinner positions 0 to 4, with the default category
		// at position 0.
		items.add(new RepairTypeItem(this, "其他", R.drawable.leak));
		items.add(new RepairTypeItem(this, "水管", R.drawable.water));
		items.add(new RepairTypeItem(this, "电线", R.drawable.wire));
		items.add(new RepairTypeItem(this, "煤气", R.drawable.gas));
		items.add(new RepairTypeItem(this, "电话", R.drawable.phone));
		categorySpinner.setSelection(4);
		categorySpinner.setSelection(4, true);

		RepairCategoryAdapter adapter = new RepairCategoryAdapter(this, this, items);
		categorySpinner.setAdapter(adapter);

		categorySpinner.setOnItemSelectedListener(new SpinnerSelectListener(
				this));
	}

	public void showImageSourceDialog(Context ctx, View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", null);
		// Item 0 is the camera and item 1 is the album; PhotoChoiceListener receives the tapped
		// slot view along with the activity.
		builder.setItems(new String[] { "拍照", "相册" }, new PhotoChoiceListener(
				this, v));
		builder.create().show();
	}

	private File saveImageFromUri(Uri uri) {
		// 获得图片的uri

		Cursor cursor = this.managedQuery(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// The picked URI is resolved to a file path through the MediaStore DATA column, reading
		// only the first row.
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String absolutePath = cursor.getString(column_index);
		// 将图片以文件形式存入磁盘
		ImageUtils.saveCompressed(absolutePath, new File(uploadDir.getAbsolutePath() + String.format
				("/uploadimage%d.jpg",selectedSlot)));
		// The compressed copy goes to uploadimage<selectedSlot>.jpg in uploadDir, for example
		// uploadimage1.jpg for the second slot, and a File for that same path is returned. Picking
		// again for the same slot overwrites its file.
		File file = new File(uploadDir.getAbsolutePath()
				+ String.format("/uploadimage%d.jpg",selectedSlot));

		return file;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Any non-OK result, including a cancelled pick, shows the load-failure toast and
			// changes nothing.
			if (resultCode != Activity.RESULT_OK) {
				Toast.makeText(this, getString(R.string.repair_photo_load_fail),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {

				// The loop runs once per stored photo. With one photo, only the first slot is
				// drawn and the second slot is revealed; with two photos, both slots are drawn.
				for (int i = 0; i < photoFiles.size(); i++) {

					switch (i) {
					case 0:
						AppUtils.displayImage("file:///" + photoFiles.get(photoSlot1.getId())
								.getAbsolutePath(), (ImageView) photoSlot1
								.findViewById(R.id.take_photo), new ImageLoadingProgressListener(
								this));
						photoSlot2.setVisibility(View.VISIBLE);
						photoSlot1.invalidate();
						break;

					case 1:

						AppUtils.displayImage("file:///" + photoFiles.get(photoSlot2.getId())
								.getAbsolutePath(), (ImageView) photoSlot2
								.findViewById(R.id.take_photo), 
								new ImageLoadingProgressListener(this));
						photoSlot2.invalidate();
						break;
					}
				}

			} else if (requestCode == 1) {

					// Album branch: the picked image is copied into uploadDir, added to
					// imageFiles, and stored in photoFiles under pendingSlot, replacing any
					// earlier entry for that key.
					Uri uri = data.getData();
					File fileNew = saveImageFromUri(uri);
					imageFiles.add(fileNew);
					if (photoFiles.get(pendingSlot) != null)
						photoFiles.remove(pendingSlot);

					photoFiles.put(pendingSlot, fileNew);
					
					for (int i = 0; i < photoFiles.size(); i++) {
						
						switch (i) {
						case 0:

							uri = Uri.fromFile(fileNew);
							AppUtils.displayImage("file:///" + photoFiles.get(photoSlot1.getId())
									.getAbsolutePath(), (ImageView) photoSlot1
									.findViewById(R.id.take_photo), 
									new ImageLoadingProgressListener(this));
							photoSlot2.setVisibility(View.VISIBLE);
							photoSlot1.invalidate();
							break;

						case 1:
							
							AppUtils.displayImage("file:///" + photoFiles.get(photoSlot2.getId())
									.getAbsolutePath(), (ImageView) photoSlot2
									.findViewById(R.id.take_photo), 
									new ImageLoadingProgressListener(this));
							photoSlot2.invalidate();
							break;
						}
					}
			}
		}

		catch (Exception e) {
			// An exception while reading or showing an image is caught here and reported with the
			// same failure toast, so a bad pick leaves the form open.
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.repair_photo_load_fail),
					Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_launch_repair;
	}

	@Override
	public void onRequestSucess(Request request, Bundle b) {
		super.onRequestSucess(request, b);
		// The room-list reply is detected by its bundle key before the request-type switch, so it
		// is handled whatever type the request has.
		if (b.containsKey("bundle_extra_room_list")) {
			// A status of 0 means success; any other value shows the server's error message as a
			// long toast.
			if (b.getInt("bundle_extra_room_list") == 0) {
				
				roomList = b
						.getParcelableArrayList("response_room_list");
				
				// Null entries are skipped. If two houses share the same display text, the later
				// id replaces the earlier one in houseIdMap.
				for (HouseInfo house : roomList) {
					if (house != null)
						houseIdMap.put(house.houseinfo, house.houseid);
				}
				
				// The address field defaults to the first house in the list.
				if (!roomList.isEmpty()) {
					HouseInfo info = roomList.get(0);
					addressEdit.setText(info.houseinfo);
				}

			} else {
				String error = b.getString("response_error_message");
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
			}

		}
		switch (request.getRequestType()) {
		case 5:
			if (b.containsKey("bundle_extra_lauunch_repair")) {
				// On success the user is sent to XListViewActivity with type "1" and this form is
				// finished. On failure the server's reason is appended to the toast and the form
				// stays open.
				if (b.getInt("bundle_extra_lauunch_repair") == 0) {
					Toast.makeText(this, "报修成功， " + "您可以在“我的报修记录”中查看维修情况！",
							Toast.LENGTH_SHORT).show();
					Intent jumpIntent = new Intent(context,
							XListViewActivity.class);
					jumpIntent.putExtra("type", "1");
					startActivity(jumpIntent);
					this.finish();
				} else {
					String error = b
							.getString("response_error_message");
					Toast.makeText(context, "报修单提交失败,失败原因:" + error,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
			case 6:
				// On an upload reply, the returned file names are kept in uploadedFileNames.
				if (b.containsKey("response_file_upload")) {
					Toast.makeText(this, "恭喜您，图片上传成功！",
							Toast.LENGTH_SHORT).show();
					uploadedFileNames = b
							.getCharSequenceArrayList("response_file_upload");

				}
		default:
			break;
		}

	}
}
