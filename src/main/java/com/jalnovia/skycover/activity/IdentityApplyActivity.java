/*
 * Runs the owner identity application form, which takes a name and an address plus optional front
 * and back photos and submits them to the server. initAllMembers binds the views and sets up a
 * PhotoPicker whose bitmap and path callbacks are listener objects built around this activity.
 * Those listeners reach the activity's private state through the static accessors. Tapping a photo
 * area records which slot is active in pictureType and opens the picker. Submit either sends the
 * approval request directly or first uploads the chosen files and sends it from onRequestSucess
 * once the upload returns.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.HouseInfo;
import unnamed.IdentityApplyCallListener;
import unnamed.IdentityApplyClickListener;
import unnamed.IdentityApplyImageListener;
import unnamed.IdentityApplyOptionListener;
import unnamed.IdentityApplyPhotoChooser;
import unnamed.IdentityApplyTextListener;
import unnamed.LoadingType;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;
import unnamed.StoragePaths;


@SuppressLint("SimpleDateFormat")
public class IdentityApplyActivity extends RequestActivity {

    private Button submitButton;
    private Button unbindButton;
    private String userId;
    private EditText nameEdit;
    private EditText addressEdit;
    private String phoneNumber;

    /**
     * File references returned by the upload request (type 6) and passed into the approval
     * request; null until an upload has succeeded.
     */
    private ArrayList<CharSequence> uploadedFiles;
    private LoginResultData loginResult;
    /**
     * Static, so one map is shared by every instance of the activity and outlives any one of them;
     * initAllMembers clears it for that reason.
     */
    private static Map<Integer, File> fileMap = new HashMap<Integer, File>();

    private List<HouseInfo> houseList = new ArrayList<HouseInfo>();
    Map<String, String> paramMap = new HashMap<String, String>();
    private final int maxPictureCount = 100;

    private int selectedIndex;
    private String otherLabel = "其他";
    private List<File> pictureFiles = new ArrayList<File>();
    private File photoDir = new File(StoragePaths.dcimDir);

    private Context context = this;
    /**
     * Slot of the photo area tapped last, 0 for frontView and 1 for backView, set in onClick just
     * before the picker opens.
     */
    private int pictureType = 0;
    /**
     * Integer-keyed bitmaps filled through getBitmapCache; whether it is empty decides if submit
     * uploads first, and onDestroy recycles each entry.
     */
    private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
    /**
     * Integer-keyed file paths filled through getPathCache; this whole map is what the upload
     * request sends.
     */
    private Map<Integer, String> pathCache = new HashMap<Integer, String>();

    private ImageView frontImage;
    private ImageView backImage;
    private View frontView;
    private View backView;
    private PhotoPicker photoPicker;
    View.OnClickListener clickListener = new IdentityApplyClickListener(this);

    // Static accessors for the activity's state
    public static int setPictureType(IdentityApplyActivity activity, int pictureType) {
        activity.pictureType = pictureType;
        return pictureType;
    }

    public static String getPhoneNumber(IdentityApplyActivity activity) {
        return activity.phoneNumber;
    }

    public static Map getFileMap() {
        return fileMap;
    }

    public static int getPictureType(IdentityApplyActivity activity) {
        return activity.pictureType;
    }

    public static int setSelectedIndex(IdentityApplyActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static Map getBitmapCache(IdentityApplyActivity activity) {
        return activity.bitmapCache;
    }

    public static View getFrontView(IdentityApplyActivity activity) {
        return activity.frontView;
    }

    public static View getBackView(IdentityApplyActivity activity) {
        return activity.backView;
    }

    public static ImageView getFrontImage(IdentityApplyActivity activity) {
        return activity.frontImage;
    }

    public static ImageView getBackImage(IdentityApplyActivity activity) {
        return activity.backImage;
    }

    public static Map getPathCache(IdentityApplyActivity activity) {
        return activity.pathCache;
    }

    public static EditText getAddressEdit(IdentityApplyActivity activity) {
        return activity.addressEdit;
    }

    public static Context getActivityContext(IdentityApplyActivity activity) {
        return activity.context;
    }

    public static File getPhotoDir(IdentityApplyActivity activity) {
        return activity.photoDir;
    }

    public static List getPictureFiles(IdentityApplyActivity activity) {
        return activity.pictureFiles;
    }

    @Override
    public void onDestroy() {
        // Recycles each cached bitmap before clearing the map so its pixel memory is freed; the
        // isRecycled check skips bitmaps already recycled, and System.gc is requested once per
        // bitmap actually recycled.
        Iterator<Integer> iterator = bitmapCache.keySet().iterator();
        while (iterator.hasNext()) {
            Integer type = iterator.next();
            Bitmap bm = bitmapCache.get(type);
            if (!bm.isRecycled()) {
                bm.recycle();
                System.gc();
            }
        }
        bitmapCache.clear();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("业主认证申请");
        MobclickAgent.onResume(this);
        // Re-read on every resume so a number changed on another screen shows on return; the
        // button is hidden when the number is null or empty and shown otherwise.
        phoneNumber = AppUtils.getTelNumber(this, AppUtils.getChoseCommunityId(this));
        if (phoneNumber == null || "".equals(phoneNumber))
            unbindButton.setVisibility(View.GONE);
        else
            unbindButton.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("业主认证申请");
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
        // fileMap is static, so entries left by an earlier instance would otherwise carry into
        // this form.
        fileMap.clear();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String applyTime = simpleDateFormat.format(curDate);
        frontView = findViewById(2131427371);
        backView = findViewById(2131427372);
        // Both images are looked up by the same child id, each inside its own container, so the
        // two containers must share that inner layout.
        frontImage = (ImageView) frontView.findViewById(2131429019);
        backImage = (ImageView) backView.findViewById(2131429019);
        frontView.setOnClickListener(this);
        backView.setOnClickListener(this);
        ActivityStack.addActivity(this);
        TextView textView = (TextView) findViewById(2131427346);
        textView.setText("认证申请");
        unbindButton = (Button) findViewById(2131427512);
        // The unbind button gets its own listener, not this activity's onClick.
        unbindButton.setOnClickListener(new IdentityApplyCallListener(this));
        loginResult = AppUtils.loadLoginData(this);
        nameEdit = (EditText) findViewById(2131427569);
        addressEdit = (EditText) findViewById(2131427570);
        addressEdit.setText(AppUtils.getChoseCommunityName(this));
        submitButton = (Button) findViewById(2131427573);
        submitButton.setOnClickListener(this);

        // mkdir creates only the last directory level, so this works only when the parent of
        // StoragePaths.dcimDir already exists.
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        //Configure image picker
        this.photoPicker = new PhotoPicker(this);
        this.photoPicker.setBitmapCallback(new IdentityApplyImageListener(this));
        this.photoPicker.setPathCallback(new IdentityApplyTextListener(this));
    }

    //loading progress cover layer
    @Override
    public void onLoadingIndicatorShow(LoadingType loadTypes) {
        // Ignores the requested type and always shows the form-submission indicator.
        super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131427688:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(2130837650);
                builder.setTitle("房产列表");
                String[] houseNames = AppUtils.houseInfoNames(houseList);
                // The listener gets the same names array that fills the dialog, so the index of
                // the chosen item matches a name in it.
                builder.setItems(houseNames, new IdentityApplyOptionListener(this, houseNames));
                builder.show();
                break;
            case 2131427573:
                // Nothing is sent when validateInput fails; it has already shown its own alert.
                if (validateInput()) {
                    userId = AppUtils.getUserId(this);
                    // Example: with no photo chosen, bitmapCache is empty and approval is sent at
                    // once with uploadedFiles as it stands; with one photo, pathCache is uploaded
                    // first and approval follows in onRequestSucess case 6.
                    if (bitmapCache.size() <= 0) {
                        launchRequest(RequestFactory.getSubmitApproveRequest(AppUtils.getUserId(context), AppUtils.getChoseCommunityId(context),
                                nameEdit.getText().toString(), addressEdit.getText().toString(),
                                uploadedFiles));
                    } else {
                        launchRequest(RequestFactory.getUploadFileRequest(pathCache));
                    }
                }
                break;
            case 2131427371:
                // pictureType must be set before the picker opens so that the result is stored
                // under the right slot.
                pictureType = 0;
                configurePhotoPicker();
                break;
            case 2131427372:
                pictureType = 1;
                configurePhotoPicker();
                break;
        }
    }

    /**
     * Sets the crop options again on every call: cropping is on, the aspect ratio is 1:1 and the
     * output is 500x500 pixels. It then lets the user choose a photo source.
     */
    private void configurePhotoPicker() {
        //Configure the crop operation
        photoPicker.getCropOptions().setCropEnabled(true);
        photoPicker.getCropOptions().setAspectX(1);
        photoPicker.getCropOptions().setAspectY(1);
        photoPicker.getCropOptions().setOutputX(500);
        photoPicker.getCropOptions().setOutputY(500);
        photoPicker.showSourceDialog();
    }


    /**
     * Checks the name first, then the address; only the first empty field gets an alert, and true
     * means both fields have text.
     */
    private Boolean validateInput() {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            new AlertDialog.Builder(IdentityApplyActivity.this).setTitle("提示框")
                    .setMessage("请输入姓名").setPositiveButton("确定", null).show();
            return false;
        } else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            new AlertDialog.Builder(IdentityApplyActivity.this).setTitle("提示框")
                    .setMessage("请输入详细地址").setPositiveButton("确定", null).show();
            return false;
        }
        return true;
    }

    public void showPhotoSourceDialog(Context context, View selectArea) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        // Item 0 is the camera and item 1 the gallery; IdentityApplyPhotoChooser receives the
        // chosen index along with selectArea.
        builder.setItems(new String[]{"拍照", "相册"},
                new IdentityApplyPhotoChooser(this, selectArea));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        try {
            if (responseCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        this.photoPicker.loadSelectedImage();
                        break;
                    case 2:
                        this.photoPicker.cropImage((Uri) null);
                        break;
                    case 3:
                        this.photoPicker.cropImage(data.getData());
                        break;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(this, getString(2131558680), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return 2130968615;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        switch (request.getRequestType()) {
            case 6:
                if (resultData.containsKey("response_file_upload")) {
                    Toast.makeText(IdentityApplyActivity.this, "恭喜您，图片上传成功！", Toast.LENGTH_SHORT).show();
                    // Chains the submission on a successful upload, so the approval request
                    // carries the references the server returned.
                    uploadedFiles = resultData.getCharSequenceArrayList("response_file_upload");
                    launchRequest(RequestFactory.getSubmitApproveRequest(AppUtils.getUserId(context), AppUtils.getChoseCommunityId(context), nameEdit.getText().toString(), addressEdit.getText().toString(), uploadedFiles));
                }
                break;

            case 2016:
                if (resultData.containsKey("bundle_extra_submit_Approve")) {
                    int iResult = resultData.getInt("bundle_extra_submit_Approve");
                    // A result of 0 means accepted and the form closes; any other value shows the
                    // server's error message in a long toast and leaves the form open for another
                    // try.
                    if (iResult == 0) {
                        Toast.makeText(IdentityApplyActivity.this, "申请成功， 您可以在“业主认证”中查看认证情况！", Toast.LENGTH_SHORT).show();
                        IdentityApplyActivity.this.finish();
                    } else {
                        String errorMsg = resultData.getString("response_error_message");
                        Toast.makeText(context, "业主认证单提交失败,失败原因:" + errorMsg,
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;

        }
    }
}
