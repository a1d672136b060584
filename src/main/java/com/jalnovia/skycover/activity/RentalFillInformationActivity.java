/*
 * Collects a rental listing through a form and submits it. Each table row opens
 * RentalSecondaryActivity with a request code from 17 to 25 and the row's current text, and
 * onActivityResult writes the returned Data extra back into the matching TextView. Photos are kept
 * in photoPaths next to an "onClick" sentinel entry and shown in a horizontal RecyclerView.
 * Picking and cropping go through ImagePicker, whose results come back under request codes 1 to 3.
 * The ExitHandler gets numbered messages at startup, on submit and on back, and server replies
 * arrive in onRequestSucess, which fills the property list, stores uploaded picture names or
 * closes the form after a successful submission, while submitRental validates the fields in order
 * before launching the request.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.ExitHandler;
import unnamed.HouseInfo;
import unnamed.ImagePickCallback;
import unnamed.ImagePicker;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridListener;
import unnamed.RentalFillDialogCancelListener;
import unnamed.RequestFactory;
import unnamed.ShowExitDialogListener;

public class RentalFillInformationActivity extends RequestActivity {
    private static final String TAG = RentalFillInformationActivity.class.getSimpleName();
    public TextView titleView, propertyText, hintView, roomTypeText, areaText, orientationText, decorationText,
            rentTypeText, contactText, callText, phoneText;
    private TableRow propertyRow, roomTypeRow, areaRow, orientationRow, decorationRow,
            rentTypeRow, contactRow, callRow, phoneRow;
    private Button submitButton;
    public ImagePicker imagePicker;
    private RecyclerView photoList;
    private PhotoGridAdapter photoAdapter;
    private Intent secondaryIntent;
    public TranslateAnimation slideInAnimation, slideOutAnimation;
    public ProgressDialog progressDialog;
    /**
     * Holds local image paths plus the "onClick" sentinel added in initAllMembers;
     * refreshPhotoPaths and hasAddPlaceholder both test for that exact string.
     */
    public List<String> photoPaths = new ArrayList<String>();
    public String[] photoUrls;
    /**
     * Properties from the room-list response; onClick offers a property picker only when this
     * holds more than one entry.
     */
    private List<HouseInfo> roomList = new ArrayList<HouseInfo>();
    /**
     * Maps a property's display text to its id. submitRental looks up the id by whatever text
     * propertyText shows, so text that isn't a key, such as the no-property message, yields null
     * and fails validation. Entries are never removed, and a duplicate display text keeps the id
     * put last.
     */
    private Map<String, String> roomIdMap = new HashMap<String, String>();
    /**
     * Decoration label to numeric code, filled when the decoration row is clicked and before its
     * picker opens, so a label returned from that picker already has a code by submit time.
     */
    private HashMap<String, String> decorationCodes = new HashMap<String, String>();
    /**
     * Picture names from the upload reply, turned into the files JSON by submitRental; while still
     * empty that JSON is [].
     */
    private ArrayList<CharSequence> uploadedPictures = new ArrayList<CharSequence>();
    /**
     * listHeight is the photo strip's pixel height, and pixelPadding is 10 dp in pixels; both are
     * read through the static getters below.
     */
    public int listHeight, pixelPadding;
    public int selectedIndex;
    public boolean uploadEnabled = true;
    /**
     * Receives the message codes 1 to 5 sent from this class, some of them delayed.
     */
    public Handler handler = new ExitHandler(this);

    /**
     * Static accessors take the activity as an argument and expose its fields and methods outside
     * the class; the setters return the value they store, so a call can be used inside an
     * expression.
     */
    public static int setSelectedIndex(RentalFillInformationActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static List getPhotoPaths(RentalFillInformationActivity activity) {
        return activity.photoPaths;
    }

    public static boolean setUploadEnabled(RentalFillInformationActivity activity, boolean enabled) {
        activity.uploadEnabled = enabled;
        return enabled;
    }

    public static void callShowProgress(RentalFillInformationActivity activity) {
        activity.showProgress();
    }

    public static void callSubmitRental(RentalFillInformationActivity activity) {
        activity.submitRental();
    }

    public static TranslateAnimation getSlideOutAnimation(RentalFillInformationActivity activity) {
        return activity.slideOutAnimation;
    }

    public static TextView getHintView(RentalFillInformationActivity activity) {
        return activity.hintView;
    }

    public static Handler getHandler(RentalFillInformationActivity activity) {
        return activity.handler;
    }

    public static int getSelectedIndex(RentalFillInformationActivity activity) {
        return activity.selectedIndex;
    }

    public static boolean isUploadEnabled(RentalFillInformationActivity activity) {
        return activity.uploadEnabled;
    }

    public static TranslateAnimation getSlideInAnimation(RentalFillInformationActivity activity) {
        return activity.slideInAnimation;
    }

    public static void callRefreshPhotoPaths(RentalFillInformationActivity activity) {
        activity.refreshPhotoPaths();
    }

    public static ImagePicker getImagePicker(RentalFillInformationActivity activity) {
        return activity.imagePicker;
    }

    public static String[] getPhotoUrls(RentalFillInformationActivity activity) {
        return activity.photoUrls;
    }

    public static boolean callHasAddPlaceholder(RentalFillInformationActivity activity) {
        return activity.hasAddPlaceholder();
    }

    public static ProgressDialog getProgressDialog(RentalFillInformationActivity activity) {
        return activity.progressDialog;
    }

    public static int getListHeight(RentalFillInformationActivity activity) {
        return activity.listHeight;
    }

    public static int getPixelPadding(RentalFillInformationActivity activity) {
        return activity.pixelPadding;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page and session tracking; onPageStart and onResume here are paired with
        // onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_rental_fill;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        titleView = (TextView) findViewById(R.id.link_signin_title);
        titleView.setText("填写申请资料");
        findViewById(R.id.imageview_back).setOnClickListener(
                new ShowExitDialogListener(this));
        pixelPadding = ActivityUtils.dpToPx(this, 10.0F);
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // "onClick" marks the add-photo placeholder entry
        photoPaths.add("onClick");
        // The strip height is the screen width divided by 3.5; for example, 1080 px gives 308.57,
        // which the cast truncates to 308 px.
        listHeight = (int) (((double) screenWidth) / 3.5);
        imagePicker = new ImagePicker(this);
        // ImagePicker reports its results through ImagePickCallback, which is built around this
        // activity.
        imagePicker.setPathCallback(new ImagePickCallback(this));
        // Moves the hint from one full own-height above its place down into place over 500 ms;
        // slideOutAnimation below is the exact reverse and moves it up out of view.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(500);
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f);
        slideOutAnimation.setDuration(500);

        photoList = (RecyclerView) findViewById(R.id.recycler_view);
        roomTypeRow = (TableRow) findViewById(R.id.tablerow_rental_fill_4);
        areaRow = (TableRow) findViewById(R.id.tablerow_rental_fill_5);
        orientationRow = (TableRow) findViewById(R.id.tablerow_rental_fill_6);
        decorationRow = (TableRow) findViewById(R.id.tablerow_rental_fill_7);
        rentTypeRow = (TableRow) findViewById(R.id.tablerow_rental_fill_8);
        contactRow = (TableRow) findViewById(R.id.tablerow_rental_fill_9);
        callRow = (TableRow) findViewById(R.id.tablerow_rental_fill_10);
        phoneRow = (TableRow) findViewById(R.id.tablerow_rental_fill_11);
        propertyRow = (TableRow) findViewById(R.id.tablerow_rental_fill_3);
        submitButton = (Button) findViewById(R.id.button_rental_fill_submit);
        submitButton.setOnClickListener(this);
        roomTypeRow.setOnClickListener(this);
        areaRow.setOnClickListener(this);
        orientationRow.setOnClickListener(this);
        decorationRow.setOnClickListener(this);
        rentTypeRow.setOnClickListener(this);
        contactRow.setOnClickListener(this);
        callRow.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        propertyRow.setOnClickListener(this);

        hintView = (TextView) findViewById(R.id.textview_photo_hint);
        hintView.startAnimation(slideInAnimation);
        hintView.setVisibility(View.VISIBLE);
        // After the hint slides in, message 4 reaches the handler 3000 ms later.
        Message msg = handler.obtainMessage();
        msg.what = 4;
        handler.sendMessageDelayed(msg, 3000);

        propertyText = (TextView) findViewById(R.id.tablerow_rental_fill_text_3);
        roomTypeText = (TextView) findViewById(R.id.tablerow_rental_fill_text_4);
        areaText = (TextView) findViewById(R.id.tablerow_rental_fill_text_5);
        orientationText = (TextView) findViewById(R.id.tablerow_rental_fill_text_6);
        decorationText = (TextView) findViewById(R.id.tablerow_rental_fill_text_7);
        rentTypeText = (TextView) findViewById(R.id.tablerow_rental_fill_text_8);
        contactText = (TextView) findViewById(R.id.tablerow_rental_fill_text_9);
        callText = (TextView) findViewById(R.id.tablerow_rental_fill_text_10);
        phoneText = (TextView) findViewById(R.id.tablerow_rental_fill_text_11);
        // The default salutation lets this field pass submitRental's check without a visit. It
        // also makes the secondary screen highlight the male option, because that screen compares
        // currentData with this exact text.
        callText.setText("先生");

        // The RecyclerView gets the fixed listHeight and a horizontal LinearLayoutManager, so the
        // photos scroll sideways in a single row.
        photoList.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        photoList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoList.setLayoutManager(manager);
        photoAdapter = new PhotoGridAdapter(this);
        photoList.setAdapter(photoAdapter);
        photoAdapter.setItemClickListener(new PhotoGridListener(this));
        // Sent once the adapter is attached; onClick sends the same message when the property row
        // has one property or none.
        handler.sendEmptyMessage(1);
    }

    /**
     * Creates the dialog lazily and reuses it until dismissProgress clears it. A touch outside
     * doesn't close it, a cancel goes to RentalFillDialogCancelListener, and the message is set
     * again on every call.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new RentalFillDialogCancelListener(this));
        }
        progressDialog.setMessage(getString(R.string.init));
        progressDialog.show();
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showProgress builds a fresh one;
     * when the field is already null this does nothing.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void refreshPhotoPaths() {
        photoAdapter.notifyDataSetChanged();
        if (hasAddPlaceholder())
            photoUrls = new String[photoPaths.size() - 1];
        else
            photoUrls = new String[photoPaths.size()];
        for (int i = 0; i < photoPaths.size(); i++)
            if (!photoPaths.get(i).equals("onClick"))
                photoUrls[i] = "file://" + photoPaths.get(i);
    }

    /**
     * Linear scan for the exact "onClick" string that returns true at the first match; an empty
     * list gives false.
     */
    public boolean hasAddPlaceholder() {
        boolean result = false;
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).equals("onClick")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Reads every form field, maps the decoration label to its code and turns the uploaded names
     * into JSON, then checks the fields in form order. The first empty one shows its own toast and
     * stops the submit; only when every field passes is the progress dialog shown and the rental
     * request launched.
     */
    public void submitRental() {
        String houseId = roomIdMap.get(propertyText.getText().toString());
        String roomType = roomTypeText.getText().toString();
        String houseArea = areaText.getText().toString();
        // The area text carries the ㎡ suffix that onActivityResult appends, so cutting at it sends
        // the bare number: 85㎡ becomes 85. An empty area skips the cut and fails the check below.
        if (houseArea != null && !houseArea.equals(""))
            houseArea = houseArea.substring(0, houseArea.indexOf("㎡"));
        String houseFace = orientationText.getText().toString();
        String houseDec = decorationText.getText().toString();
        // Null when the label isn't a key of decorationCodes, and the idHouseDec check below
        // reports that as a missing decoration type.
        String idHouseDec = decorationCodes.get(houseDec);
        String rentMode = rentTypeText.getText().toString();
        String linkMan = contactText.getText().toString();
        String linkPhone = phoneText.getText().toString();
        String linkCall = callText.getText().toString();

        List<HashMap<String, CharSequence>> uploadFileList = new ArrayList<>();
        for (int i = 0; i < uploadedPictures.size(); i++) {
            HashMap<String, CharSequence> map = new HashMap<>();
            map.put("pictureName", uploadedPictures.get(i));
            uploadFileList.add(map);
        }
        // Gson produces JSON such as [{"pictureName":"a.jpg"}], with one object per uploaded name,
        // or [] when there are none.
        String files = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(uploadFileList);

        // houseId is null when propertyText matches no key of roomIdMap, for example before the
        // room list arrives or while the no-property message is shown.
        if (houseId == null || houseId.equals("")) {
            Toast.makeText(this, "请选择房产！", 500).show();
        } else if (roomType == null || roomType.equals("")) {
            Toast.makeText(this, "请选择户型！", 500).show();
        } else if (houseArea == null || houseArea.equals("")) {
            Toast.makeText(this, "请填写房产面积！", 500).show();
        } else if (houseFace == null || houseFace.equals("")) {
            Toast.makeText(this, "请选择朝向！", 500).show();
        } else if (idHouseDec == null || idHouseDec.equals("")) {
            Toast.makeText(this, "请选择装修类型！", 500).show();
        } else if (rentMode == null || rentMode.equals("")) {
            Toast.makeText(this, "请选择出租方式！", 500).show();
        } else if (linkMan == null || linkMan.equals("")) {
            Toast.makeText(this, "请填写联系人！", 500).show();
        } else if (linkPhone == null || linkPhone.equals("")) {
            Toast.makeText(this, "请填写手机号！", 500).show();
        } else if (linkCall == null || linkCall.equals("")) {
            Toast.makeText(this, "请选择称呼！", 500).show();
        } else {
            showProgress();
            // The user id from ActivityUtils, the validated fields and the files JSON all go to
            // RequestFactory, and the reply is handled in onRequestSucess.
            launchRequest(RequestFactory.createRentalInfoRequest(this, ActivityUtils.getUserId(this), houseId, roomType,
                    houseArea, houseFace, idHouseDec, rentMode, linkMan, linkPhone, linkCall, files));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tablerow_rental_fill_3:
                // With more than one property a picker is offered; with one or none, message 1
                // goes to the handler instead.
                if (roomList != null && roomList.size() > 1) {
                    secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                    String[] arrays = new String[roomList.size()];
                    for (int i = 0; i < roomList.size(); i++)
                        arrays[i] = roomList.get(i).houseinfo;
                    secondaryIntent.putExtra("mData", arrays);
                    secondaryIntent.putExtra("mTitle", "户型");
                    secondaryIntent.putExtra("currentData", propertyText.getText().toString());
                    startActivityForResult(secondaryIntent, 18);
                } else {
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.tablerow_rental_fill_4:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] roomArrays = new String[]{"一室一厅", "二室一厅", "三室一厅", "三室两厅", "四室两厅", "其它"};
                secondaryIntent.putExtra("mData", roomArrays);
                secondaryIntent.putExtra("mTitle", "户型");
                secondaryIntent.putExtra("currentData", roomTypeText.getText().toString());
                startActivityForResult(secondaryIntent, 17);
                break;
            case R.id.tablerow_rental_fill_5:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] messages = new String[]{""};
                secondaryIntent.putExtra("mData", messages);
                secondaryIntent.putExtra("mTitle", "面积");
                secondaryIntent.putExtra("isGONE", true);
                // inputType selects the secondary screen's control: 2 is the numeric area field, 1
                // the contact name, 3 the salutation radio pair and 0 the phone number.
                secondaryIntent.putExtra("inputType", 2);
                secondaryIntent.putExtra("currentData", areaText.getText().toString());
                startActivityForResult(secondaryIntent, 23);
                break;
            case R.id.tablerow_rental_fill_6:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] orientationArrays = new String[]{"南", "南北", "东南", "东", "西南", "北", "西", "东西", "东北", "西北"};
                secondaryIntent.putExtra("mData", orientationArrays);
                secondaryIntent.putExtra("mTitle", "朝向");
                secondaryIntent.putExtra("currentData", orientationText.getText().toString());
                startActivityForResult(secondaryIntent, 19);
                break;
            case R.id.tablerow_rental_fill_7:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] decorationArrays = new String[]{"精装修", "简装修", "豪华装修", "毛坯"};
                // Filled again on every click, but put replaces equal keys, so repeated clicks
                // leave the same four entries.
                decorationCodes.put("简装修", "2");
                decorationCodes.put("精装修", "3");
                decorationCodes.put("豪华装修", "4");
                decorationCodes.put("毛坯", "1");
                secondaryIntent.putExtra("mData", decorationArrays);
                secondaryIntent.putExtra("mTitle", "装修");
                secondaryIntent.putExtra("currentData", decorationText.getText().toString());
                startActivityForResult(secondaryIntent, 20);
                break;
            case R.id.tablerow_rental_fill_8:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] rentArrays = new String[]{"整租", "合租"};
                secondaryIntent.putExtra("mData", rentArrays);
                secondaryIntent.putExtra("mTitle", "出租方式");
                secondaryIntent.putExtra("currentData", rentTypeText.getText().toString());
                startActivityForResult(secondaryIntent, 21);
                break;
            case R.id.tablerow_rental_fill_9:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] contactArrays = new String[]{""};
                secondaryIntent.putExtra("mData", contactArrays);
                secondaryIntent.putExtra("mTitle", "联系人");
                secondaryIntent.putExtra("isGONE", true);
                secondaryIntent.putExtra("inputType", 1);
                secondaryIntent.putExtra("currentData", contactText.getText().toString());
                startActivityForResult(secondaryIntent, 22);
                break;
            case R.id.tablerow_rental_fill_10:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] callArrays = new String[]{""};
                secondaryIntent.putExtra("mData", callArrays);
                secondaryIntent.putExtra("mTitle", "称呼");
                secondaryIntent.putExtra("isGONE", true);
                secondaryIntent.putExtra("inputType", 3);
                secondaryIntent.putExtra("currentData", callText.getText().toString());
                startActivityForResult(secondaryIntent, 25);
                break;
            case R.id.tablerow_rental_fill_11:
                secondaryIntent = new Intent(RentalFillInformationActivity.this, RentalSecondaryActivity.class);
                String[] phoneArrays = new String[]{""};
                secondaryIntent.putExtra("mData", phoneArrays);
                secondaryIntent.putExtra("mTitle", "手机号");
                secondaryIntent.putExtra("isGONE", true);
                secondaryIntent.putExtra("inputType", 0);
                secondaryIntent.putExtra("currentData", phoneText.getText().toString());
                startActivityForResult(secondaryIntent, 24);
                break;
            case R.id.button_rental_fill_submit:
                // Submit does no checking here and only posts message 2 to the handler.
                handler.sendEmptyMessage(2);
                break;
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.containsKey("bundle_extra_room_list")) {
            // 0 means success. The list then fills roomIdMap, and propertyText defaults to the
            // first property, or to the no-property message when the list is null or empty.
            if (resultData.getInt("bundle_extra_room_list") == 0) {
                roomList = resultData.getParcelableArrayList("response_room_list");
                if (roomList != null)
                    for (HouseInfo item : roomList)
                        roomIdMap.put(item.houseinfo, item.houseid);
                if (roomList == null || roomList.size() == 0)
                    propertyText.setText("未查询到任何房产");
                else
                    propertyText.setText(roomList.get(0).houseinfo);
            } else
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
        } else if (request.getRequestType() == 65347) {
            dismissProgress();
            // Keeps the uploaded names for submitRental's files JSON, then sends message 3 to the
            // handler.
            uploadedPictures = resultData.getCharSequenceArrayList("response_file_upload");
            handler.sendEmptyMessage(3);
        } else if (request.getRequestType() == 65348) {
            dismissProgress();
            // 0 shows a success toast and finishes the activity; any other value shows the
            // server's error message and leaves the form open.
            if (resultData.getInt("bundle_extra_login") == 0) {
                Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
        }
        super.onRequestSucess(request, resultData);
    }

    @Override
    public void onBackPressed() {
        // Back doesn't call super, so it doesn't finish the activity here and sends message 5 to
        // the handler instead.
        handler.sendEmptyMessage(5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK, so a cancelled picker leaves every field as it was. Codes 1 to 3
        // continue the ImagePicker flow, with code 2 cropping with a null Uri and code 3 with the
        // returned one, and codes 17 to 25 write the Data extra into the row that opened the
        // picker.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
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
                case 17: {
                    String result = data.getStringExtra("Data");
                    roomTypeText.setText(result);
                }
                break;
                case 18: {
                    String result = data.getStringExtra("Data");
                    propertyText.setText(result);
                }
                break;
                case 19: {
                    String result = data.getStringExtra("Data");
                    orientationText.setText(result);
                }
                break;
                case 20: {
                    String result = data.getStringExtra("Data");
                    decorationText.setText(result);
                }
                break;
                case 21: {
                    String result = data.getStringExtra("Data");
                    rentTypeText.setText(result);
                }
                break;
                case 22: {
                    String result = data.getStringExtra("Data");
                    contactText.setText(result);
                }
                break;
                case 23: {
                    String result = data.getStringExtra("Data");
                    // The ㎡ suffix added here is the one submitRental cuts off; an entry of 85 is
                    // shown as 85㎡.
                    areaText.setText(result + "㎡");
                }
                break;
                case 24: {
                    String result = data.getStringExtra("Data");
                    phoneText.setText(result);
                }
                break;
                case 25: {
                    String result = data.getStringExtra("Data");
                    callText.setText(result);
                }
                break;
                default:
                    break;
            }
        }
    }
}
