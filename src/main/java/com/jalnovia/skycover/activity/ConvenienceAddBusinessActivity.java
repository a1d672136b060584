/*
 * Form for adding a convenience business, or for editing one when started with the editmode extra
 * and a Company under companyinfo. fillForm prefills the fields. They then change through the
 * category and map screens via onActivityResult, location fixes in add mode, a business-hours
 * dialog built on two time pickers, and a photo picker. The picker's callbacks get this activity,
 * and the static accessors expose the bitmaps, picPaths and pickers. The title-bar button submits
 * either a full add request or an edit request holding only changed fields. A response with result
 * code 0000 closes the screen.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AddBusinessDialogDismissListener;
import unnamed.AddBusinessPhotoClickListener;
import unnamed.AddBusinessTimeRangeListener;
import unnamed.ApiConfig;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.BusinessMapParams;
import unnamed.CategoryRegistry;
import unnamed.Company;
import unnamed.ConvenienceAddBusinessImageCallback;
import unnamed.ConvenienceAddBusinessStringCallback;
import unnamed.FirstLevelType;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.LocationCallback;
import unnamed.OptionsView;
import unnamed.PhotoPicker;
import unnamed.PhotoSourceDialog;
import unnamed.RequestFactory;
import unnamed.SecondLevelType;
import unnamed.StringHelper;

public class ConvenienceAddBusinessActivity extends RequestActivity implements LocationCallback {

    private AlertDialog.Builder dialogBuilder;
    private EditText nameEdit;
    private EditText secondLevelEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText businessHoursEdit;
    private EditText scopeEdit;
    private TextView titleView;
    private boolean editMode;
    private AlertDialog timeDialog;
    private Company companyInfo; // 编辑页面需要传入的信息
    private TCApplication app;
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;
    private ImageView picView;
    private PhotoPicker imagePicker;
    private PhotoSourceDialog photoDialog;
    /**
     * Request codes for the category and map screens, kept apart from 1 to 3, which
     * onActivityResult routes to the photo picker.
     */
    private int categoryRequestCode = 4;
    private int mapRequestCode = 5;
    /**
     * Coordinates sent with the form; they stay 0 until prefilled in edit mode, picked on the map
     * or set by a location fix.
     */
    private double longitude;
    private double latitude;
    private String firstLevelName; // 一级分类
    /**
     * Chosen category entry; its code, not the edit text, is what gets submitted.
     */
    private SecondLevelType selectedSecondLevel;
    private String picUrl;
    /**
     * Local path of the picked image, taken from picPaths at submit; required when adding, and
     * when editing its presence marks a picture change.
     */
    private String filePath;
    /**
     * Key under which the submit step looks up the picked path in picPaths.
     */
    private int currentPicIndex = 0; 
    /**
     * Images and their paths keyed by picture index, reachable through getBitmaps and getPicPaths;
     * the bitmaps are recycled in onDestroy.
     */
    private Map<Integer,Bitmap> bitmaps = new HashMap<Integer,Bitmap>();
    private Map<Integer,String> picPaths = new HashMap<Integer,String>();

    private Button submitButton;

    // 供回调类访问的方法
    public static int getCurrentPicIndex(ConvenienceAddBusinessActivity activity) {
        return activity.currentPicIndex;
    }

    public static String formatTwoDigits(ConvenienceAddBusinessActivity activity, int value) {
        return activity.padTwoDigits(value);
    }

    public static Map<Integer, Bitmap> getBitmaps(ConvenienceAddBusinessActivity activity) {
        return activity.bitmaps;
    }

    public static ImageView getPicView(ConvenienceAddBusinessActivity activity) {
        return activity.picView;
    }

    public static Map getPicPaths(ConvenienceAddBusinessActivity activity) {
        return activity.picPaths;
    }

    public static TimePicker getStartTimePicker(ConvenienceAddBusinessActivity activity) {
        return activity.startTimePicker;
    }

    public static TimePicker getEndTimePicker(ConvenienceAddBusinessActivity activity) {
        return activity.endTimePicker;
    }

    public static EditText getBusinessHoursEdit(ConvenienceAddBusinessActivity activity) {
        return activity.businessHoursEdit;
    }

    /**
     * Applies the square crop settings of configureImagePicker to the given instance's picker.
     */
    public static void applyCropOptions(ConvenienceAddBusinessActivity activity) {
        activity.configureImagePicker();
    }

    public static PhotoPicker getImagePicker(ConvenienceAddBusinessActivity activity) {
        return activity.imagePicker;
    }

    public static String getLogTag(ConvenienceAddBusinessActivity activity) {
        return activity.TAG;
    }

    public static PhotoSourceDialog getPhotoDialog(ConvenienceAddBusinessActivity activity) {
        return activity.photoDialog;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_convenience_add_business;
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
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        statusEnum = LoadingType.COMMIT_FORM_DATA;
        editMode = getIntent().getBooleanExtra("editmode", false);
        companyInfo = (Company) getIntent().getSerializableExtra("companyinfo");
        titleView = (TextView) findViewById(R.id.ac_title_textview);
        // Only add mode sets app and starts location updates, so onLocation fills the address only
        // for new businesses.
        if (editMode) {
            titleView.setText(getString(R.string.change_business));
        } else {
            titleView.setText(getString(R.string.btn_title_text));
            app = (TCApplication) getApplication();
            app.setUserProfile(this);
            app.startLocation();
        }
        // The shared title-bar button is restyled as a plain blue text submit button; its clicks
        // reach the common_propblems_button case in onClick.
        submitButton = (Button) findViewById(R.id.common_propblems_button);
        ViewGroup.LayoutParams params = submitButton.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        submitButton.setLayoutParams(params);
        submitButton.setBackgroundDrawable(null);
        submitButton.setTextColor(getResources().getColor(R.color.btn_blue));
        submitButton.setText(getString(R.string.submit_btn_text));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.convenience_add_business_name);
        secondLevelEdit = (EditText) findViewById(R.id.convenience_add_business_category);
        addressEdit = (EditText) findViewById(R.id.convenience_add_business_address);
        findViewById(R.id.convenience_add_business_location).setOnClickListener(this);
        secondLevelEdit.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.convenience_add_business_phone);
        businessHoursEdit = (EditText) findViewById(R.id.convenience_add_business_hours);
        businessHoursEdit.setOnClickListener(this);
        scopeEdit = (EditText) findViewById(R.id.convenience_add_business_service_range);
        picView = (ImageView) findViewById(R.id.convenience_add_business_pic);
        picView.setOnClickListener(this);
        fillForm();
        // The picker reports back through two callbacks built with this activity, one for the
        // bitmap and one for the file path.
        imagePicker = new PhotoPicker(this);
        imagePicker.setBitmapCallback(new ConvenienceAddBusinessImageCallback(this));
        imagePicker.setPathCallback(new ConvenienceAddBusinessStringCallback(this));
    }

    // 配置图片裁剪参数
    private void configureImagePicker() {
        // Cropping with a 1:1 aspect and a 500 by 500 output, so picked photos come back square.
        imagePicker.getCropOptions().setCropEnabled(true);
        imagePicker.getCropOptions().setAspectX(1);
        imagePicker.getCropOptions().setAspectY(1);
        imagePicker.getCropOptions().setOutputX(500);
        imagePicker.getCropOptions().setOutputY(500);
    }

    /**
     * In edit mode the fields, coordinates and picture come from companyInfo, with the category
     * resolved from its code by selectCategory; a null companyInfo leaves the form blank. In add
     * mode only the category is preset, from the static secondLevel of ConvenienceListActivity.
     */
    @SuppressWarnings("rawtypes")
	private void fillForm() {
        if (editMode) {
            if (companyInfo != null) {
                nameEdit.setText(companyInfo.getbName());
                if (selectCategory(companyInfo.getSecondLevel())) {
                    secondLevelEdit.setText(selectedSecondLevel.getSecondLevelName());
                } else
                    AppLog.logError(TAG, "company is null");

                addressEdit.setText(companyInfo.getAddress());
                phoneEdit.setText(companyInfo.getPhone());
                businessHoursEdit.setText(companyInfo.getBusinessHours());
                scopeEdit.setText(companyInfo.getBusinessScope());
                longitude = companyInfo.getLongitude();
                latitude = companyInfo.getLatitude();
                picUrl = companyInfo.getPicUrl();
                // picUrl is stored relative, so it is appended to the API base URL before loading.
                if (StringHelper.isNotEmpty(picUrl))
                    ImageUtils.displayImage2(picView, ApiConfig.getBaseUrl() + picUrl, true, true);
            }
        } else {
            // 添加商家状态下，商家分类信息从列表menu中传递
            if (StringHelper.isNotEmpty(ConvenienceListActivity.secondLevel)) {
                if (selectCategory(ConvenienceListActivity.secondLevel)) {
                    secondLevelEdit.setText(selectedSecondLevel.getSecondLevelName());
                }

            }
        }
    }

    // 设置分类信息
	@SuppressWarnings("rawtypes")
	private boolean selectCategory(String secondType) {
        // Scans each first-level group and its second-level entries in order. The first entry
        // whose code matches sets both selectedSecondLevel and firstLevelName and returns true. No
        // match returns false and leaves the previous selection in place.
        for (FirstLevelType first : CategoryRegistry.getCategories()) {
            for (SecondLevelType second : first.getSecondList()) {
                if (second.getSecondLevel().equals(secondType)) {
                    selectedSecondLevel = second;
                    firstLevelName = first.getFirstLevel();
                    return true;
                }
            }
        }
        return false;
    }

    // 点击事件
    @SuppressWarnings("rawtypes")
	@Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;

        switch (v.getId()) {
            case R.id.convenience_add_business_category:
                // Opens the category screen with the current selection; the choice comes back
                // under categoryRequestCode.
                intent = new Intent(this, ConvenienceSelectClassActivity.class);
                intent.putExtra("secondTypeInfo", selectedSecondLevel);
                startActivityForResult(intent, categoryRequestCode);
                break;
            case R.id.convenience_add_business_location:
                // Opens the map at the current coordinates; the chosen point and address come back
                // under mapRequestCode.
                intent = new Intent(this, ChooseAddressFromMapActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivityForResult(intent, mapRequestCode);
                break;
            case R.id.convenience_add_business_hours:
                // A tap while the hours dialog is open is ignored, so only one dialog shows at a
                // time.
                if (timeDialog != null && timeDialog.isShowing())
                    return;
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setNegativeButton(R.string.cancle_btn_text, new AddBusinessDialogDismissListener(this));
                dialogBuilder.setPositiveButton(R.string.ok_btn_text, new AddBusinessTimeRangeListener(this));
                View dialogView = View.inflate(this, R.layout.dialog_time_pick, null);
                String timeRange = businessHoursEdit.getText().toString();
                boolean isTimeSet = false;
                if (StringHelper.isNotEmpty(timeRange)) {
                    // The current text is split on every non-digit, and only exactly four parts
                    // preset the pickers. Example: 09:00-18:00 gives 09, 00, 18, 00, so 9:00 to
                    // 18:00. 9:00 - 18:00 gives six parts because the spaces add empty ones, so
                    // the defaults are used.
                    String[] times = timeRange.split("[^\\d]");
                    if (times.length == 4) {
                        int startHour = Integer.valueOf(times[0]);
                        int startMinute = Integer.valueOf(times[1]);
                        int endHour = Integer.valueOf(times[2]);
                        int endMinute = Integer.valueOf(times[3]);
                        initTimes(dialogView, startHour, startMinute, endHour, endMinute);
                        isTimeSet = true;
                    }
                }
                if (!isTimeSet) {
                    initDefaultTimes(dialogView);
                }
                dialogBuilder.setView(dialogView);
                dialogBuilder.setTitle(R.string.business_hours);
                timeDialog = dialogBuilder.create();
                timeDialog.show();
                break;
            case R.id.convenience_add_business_pic:
                // Two choices, take a photo or pick from the album; the dialog is built on the
                // first tap and reused later.
                ArrayList<String> options = new ArrayList<String>();
                options.add("拍照");
                options.add("从相册中选择");
                if (photoDialog == null) {
                    OptionsView optionsView = new OptionsView(this, options, new AddBusinessPhotoClickListener(
                            this));
                    photoDialog = new PhotoSourceDialog(this, optionsView);
                }
                photoDialog.show();
                break;
            // Submit: when a picture was picked, its path under currentPicIndex becomes filePath
            // before the fields are read.
            case R.id.common_propblems_button:
                // 获取图片的路径
                if(picPaths.size() > 0){
                	filePath = picPaths.get(currentPicIndex);
                    AppLog.logVerbose(TAG, "filePath------>" + filePath);
                }
                String name = nameEdit.getText().toString();
                String secondLevel = secondLevelEdit.getText().toString();
                String address = addressEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String businessHours = businessHoursEdit.getText().toString();
                String scope = scopeEdit.getText().toString();
                String userId = AppUtils.getUserIdOrEmpty(this);
                String cityId = AppUtils.getCityId(this);
                // A missing user or city id shows the overdue_info message and stops before any
                // request is sent.
                if (StringHelper.isEmpty(userId) || StringHelper.isEmpty(cityId)) {
                    Toast.makeText(this, R.string.overdue_info, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edit mode sends only fields that differ from companyInfo. Coordinates are
                // compared as exact doubles and sent as text, for example a latitude of 31.2
                // becomes the string 31.2.
                if (editMode) {
                    Map<String, String> params = new HashMap<String, String>();
                    if (!name.equals(companyInfo.getbName())) {
                        params.put("bName", name); // 需要修改的名称
                    }
                    if (selectedSecondLevel != null && !selectedSecondLevel.getSecondLevel().equals(companyInfo.getSecondLevel())) {
                        params.put("secondLevel", selectedSecondLevel.getSecondLevel());
                    }
                    if (!address.equals(companyInfo.getAddress())) {
                        params.put("address", address);
                    }
                    if (latitude != companyInfo.getLatitude()) {
                        params.put("latitude", "" + latitude);
                    }
                    if (longitude != companyInfo.getLongitude()) {
                        params.put("longitude", "" + longitude);
                    }
                    if (!phone.equals(companyInfo.getPhone())) {
                        params.put("phone", phone);
                    }
                    if (!businessHours.equals(companyInfo.getBusinessHours())) {
                        params.put("businessHours", businessHours);
                    }
                    if (!scope.equals(companyInfo.getBusinessScope())) {
                        params.put("businessScope", scope);
                    }
                    // 修改图片时传入旧图片id和新图片路径
                    if (StringHelper.isNotEmpty(filePath)) {
                        // A new picture goes with the id of the old one, or with an empty id when
                        // the company has none.
                        String picId = companyInfo.getPicId() == null ? "" : companyInfo.getPicId();
                        params.put("oldPictureId", picId);
                        params.put("files", filePath);
                    }
                    // Ids and the first-level name are added only when something changed; with no
                    // changes, no request is sent and the screen just closes.
                    if (params.size() != 0) {
                        params.put("cityId", cityId);
                        params.put("userId", userId);
                        params.put("bId", companyInfo.getbId());
                        params.put("firstLevel", firstLevelName);
                        launchRequest(RequestFactory.editBusiness(new BusinessMapParams(params)));
                    } else {
                        finish();
                    }

                } else {
                    // Add mode needs every text field and a picked picture. The category code
                    // comes from selectedSecondLevel, while its edit text only has to be
                    // non-empty.
                    if (!isFormValid(name, secondLevel, address, phone, businessHours, scope, filePath)) {
                        Toast.makeText(this, R.string.convenience_add_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    launchRequest(RequestFactory.addBusiness(userId, name, firstLevelName, selectedSecondLevel.getSecondLevel(),
                            address, latitude, longitude, phone, businessHours, scope, cityId, filePath));
                }
                break;
        }

    }

    /**
     * True only when all seven values are non-empty as judged by StringHelper.isEmpty.
     */
    private boolean isFormValid(String name, String secondLevel, String address, String phone, String businessHours,
            String scope, String filePath) {
        if (StringHelper.isEmpty(name) || StringHelper.isEmpty(secondLevel) || StringHelper.isEmpty(address)
                || StringHelper.isEmpty(phone) || StringHelper.isEmpty(businessHours) || StringHelper.isEmpty(scope)
                || StringHelper.isEmpty(filePath))
            return false;
        return true;
    }

    // 设置默认的营业时间，早9点到晚6点
    private void initDefaultTimes(View dialogView) {
        startTimePicker = (TimePicker) dialogView.findViewById(R.id.convenience_time_start);
        startTimePicker.setCurrentHour(9);
        startTimePicker.setCurrentMinute(0);
        startTimePicker.setIs24HourView(true);
        endTimePicker = (TimePicker) dialogView.findViewById(R.id.convenience_time_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setCurrentHour(18);
        endTimePicker.setCurrentMinute(0);
    }

    // 时间
    private void initTimes(View dialogView, int startHour, int startMinute, int endHour, int endMinute) {
        // Presets both pickers in 24-hour mode from the hours parsed out of the existing text.
        startTimePicker = (TimePicker) dialogView.findViewById(R.id.convenience_time_start);
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setIs24HourView(true);
        endTimePicker = (TimePicker) dialogView.findViewById(R.id.convenience_time_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);
    }

    @SuppressWarnings("unchecked")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A category result replaces the selection. selectCategory then looks its code up again to
        // set firstLevelName and to swap in the registry's matching entry.
        if (resultCode == Activity.RESULT_OK && requestCode == categoryRequestCode) {
            selectedSecondLevel = (SecondLevelType) data.getSerializableExtra("secondTypeInfo");
            if (selectedSecondLevel != null) {
                selectCategory(selectedSecondLevel.getSecondLevel());
                secondLevelEdit.setText(selectedSecondLevel.getSecondLevelName());
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == mapRequestCode) {
            // Missing coordinates default to 0.
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            addressEdit.setText(data.getStringExtra("address"));

        }
        AppLog.logVerbose(TAG, "onActivity.......");

        // Codes 1 to 3 belong to the photo picker: 1 calls loadSelectedImage, 2 crops the camera
        // shot with a null Uri, and 3 crops the Uri in data. The base handler runs only for
        // successful results.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择、拍照和裁剪的返回结果
            switch (requestCode) {
                case 1:
                    imagePicker.loadSelectedImage();
                    break;
                case 2:
                    AppLog.logVerbose(TAG, "拍照后裁剪.......");
                    imagePicker.cropImage((Uri) null);
                    break;
                case 3:
                    imagePicker.cropImage(data.getData());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // 共享获取定位
    @Override
    public void onLocation(double longitude, double latitude, String address) {
        // A fix with either coordinate at 0 is ignored. The first non-zero fix fills the
        // coordinates and address and stops location updates, so later fixes no longer change the
        // form.
        if (longitude != 0 && latitude != 0) {
            this.longitude = longitude;
            this.latitude = latitude;
            addressEdit.setText(address);
            app.stopLocation();
        }

    }

    /**
     * Left-pads with one zero below 10, so 7 gives 07 and 12 gives 12; reached from outside
     * through formatTwoDigits.
     */
    private String padTwoDigits(int value) {
        String str = Integer.toString(value);
        if (value < 10) {
            str = "0" + str;
        }
        return str;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Success means a BaseResponse under data with result code 0000, which closes the form.
        // Anything else shows the network-error toast and logs either the missing response or its
        // description.
        BaseResponse response = (BaseResponse) resultData.get("data");
        if (response != null && response.getResultCode().equals("0000")) {
            Toast.makeText(this, R.string.submit_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            if (response == null)
                AppLog.logError(TAG, "response is null");
            else
                AppLog.logError(TAG, response.getResultDesc());

        }
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Every bitmap not already recycled is recycled, with a gc request after each, and the map
		// is then emptied.
		Set<Integer> keys = bitmaps.keySet();
        for (Integer key : keys) {
            Bitmap bitmap = bitmaps.get(key);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
        bitmaps.clear();
	}
}
