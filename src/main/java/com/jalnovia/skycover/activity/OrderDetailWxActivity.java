/*
 * Shows one repair work order to the person handling it and lets them post a new handling state
 * with notes. initAllMembers reads the intent extras and wires the views, and getInitialRequest
 * builds the detail request for repairId. onRequestSucess stores the returned OrderDetailData in
 * orderDetail, fills the views through bindOrderDetail and loads two thumbnails. onClick then
 * reuses that same orderDetail object: image taps open a zoom dialog, and submit writes the chosen
 * state and notes into it before launching the update request. A successful update closes the
 * screen and opens the handler list.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.model.ViewItem;
import com.jalnovia.skycover.ui.widget.UITableView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingType;
import unnamed.OrderDetailData;
import unnamed.OrderDetailWxDialogCancelListener;
import unnamed.OrderDetailWxSpinnerListener;
import unnamed.RequestFactory;

/**
 * Work-order detail for the handling side. The order is fetched by the "repairid" extra. The user
 * picks a new status and writes notes, and submit sends an update with mode 2. Clicks that read
 * orderDetail are ignored until the first detail response has arrived.
 */
public class OrderDetailWxActivity extends RequestActivity  {
    /**
     * Aliases the activity itself so toasts, dialogs and the spinner adapter can take a Context.
     */
    private Context context = this;
    RelativeLayout container = null;

    TextView headerText = null;



    TextView personText = null;
    TextView dateText = null;
    TextView typeText = null;
    TextView telText = null;
    TextView reasonText = null;
    TextView addressText = null;
    TextView remarksText = null;

    TextView infoText = null;

    EditText notesInput = null;

    TextView priceText = null;
    TextView statusText = null;

    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ImageView thumbnail4;

    ViewItem viewItem = null;

    RatingBar ratingBar = null;
    Spinner statusSpinner = null;

    /**
     * Set from the "repairid" extra, falling back to 0 when the extra is absent; getInitialRequest
     * asks for this id.
     */
    int repairId = 0;
    String repairState = "";
    /**
     * Holds AppUtils.getRole's result and is passed along to getRepairUpdateRequest on submit.
     */
    String sessionId;

    private TextView maintainerText;
    private TextView distinsText;
    private Button submitButton;
    /**
     * Null until a detail response with result 0 arrives; submit changes fields on this same
     * object and sends it back.
     */
    private OrderDetailData orderDetail;
    private ImageView activityImage;
    /**
     * Static accessors that read or replace the activityImage of the given instance.
     */
    public static ImageView getActivityImage(OrderDetailWxActivity a) { return a.activityImage; }
    public static void setActivityImage(OrderDetailWxActivity a, ImageView v) { a.activityImage = v; }
    private UITableView infoTable;
    private UITableView contactTable;
    private UITableView progressTable;
    LinearLayout imageContainer;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(" 维修工单详情(提交工单处理状态)"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(" 维修工单详情(提交工单处理状态)");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        Intent intent = getIntent();
        repairId = intent.getIntExtra("repairid", 0);
        repairState = intent.getStringExtra("repairstate");


        sessionId = AppUtils.getRole(this);
        ActivityStack.addActivity(this);
        ((TextView)findViewById(R.id.top_view_text)).setText("工单详情");

        // This top button is shown and routed to onClick, where it dials orderDetail.repairtel.
        Button backButton = (Button)findViewById(R.id.top_view_fun_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        infoTable = (UITableView) findViewById(R.id.info_view);
        contactTable = (UITableView) findViewById(R.id.contact_view);
        progressTable = (UITableView) findViewById(R.id.progress_view);

        submitButton = (Button) findViewById(R.id.handler_submit_button);
        submitButton.setOnClickListener(this);
        thumbnail1 = (ImageView) findViewById(R.id.main_img_1);
        thumbnail1.setOnClickListener(this);
        thumbnail2 = (ImageView) findViewById(R.id.main_img_2);
        thumbnail2.setOnClickListener(this);
        thumbnail3 = (ImageView) findViewById(R.id.main_img_3);
        thumbnail4 = (ImageView) findViewById(R.id.main_img_4);
        imageContainer = (LinearLayout) findViewById(R.id.photoes_container);


        personText = (TextView) findViewById(R.id.repair_person);
        dateText = (TextView) findViewById(R.id.repair_date);
        typeText = (TextView) findViewById(R.id.repair_type);
        telText = (TextView) findViewById(R.id.repair_tel);
        reasonText = (TextView) findViewById(R.id.repair_reason);
        addressText = (TextView) findViewById(R.id.repair_address);
        remarksText = (TextView) findViewById(R.id.repair_remarks);
        maintainerText = (TextView) findViewById(R.id.maint_person);
        distinsText = (TextView) findViewById(R.id.dist_ins);
        notesInput = (EditText) findViewById(R.id.notes_input);
        statusSpinner = (Spinner) findViewById(R.id.handler_status);

        imageContainer = (LinearLayout) findViewById(R.id.photoes_container);



        // The spinner needs its adapter before bindOrderDetail selects a position in it.
        initStatusSpinner();
    }


    /**
     *  校验输入内容是否合法
     */
    private Boolean validateInput() {
        // Only the notes are checked; an empty field shows a toast and returns false, so submit
        // sends nothing.
        Boolean validate = true;

        String notes = notesInput.getText().toString();
        if (TextUtils.isEmpty(notes)) {
            Toast.makeText(context, "请填写维修说明。", Toast.LENGTH_LONG).show();
            validate = false;
        }

        return validate;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps every case below from reading fields of a null orderDetail.
        if (orderDetail == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh dialog view and dialog are built on each click, but they are shown only for the
        // two image ids.
        View imgEntryView = inflater.inflate(R.layout.dialog_photo_entry, null); //加载dialog布局
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        ImageView zoomView = (ImageView) imgEntryView.findViewById(R.id.image_view);

        switch (v.getId()) {
            case R.id.main_img_1:
                // The full-size image uses the thumbnail path without the "mini_" prefix, e.g.
                // url1 "a.jpg" loads path=a.jpg. The image loads in the background and appears in
                // the shown dialog.
                ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path="+orderDetail.url1, zoomView, false);
                break;
            case R.id.main_img_2:
                ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path="+orderDetail.url2, zoomView, false);
                break;
            case R.id.handler_submit_button:
                if (validateInput()) {
                    // The spinner label is turned back into a state code, and both values are
                    // written into orderDetail itself, so the request carries the loaded order
                    // with just these two changes.
                    orderDetail.repairstate = AppUtils.getRepairStateCode(statusSpinner.getSelectedItem().toString());
                    orderDetail.repairsnote = notesInput.getText().toString();
                    launchRequest(RequestFactory.getRepairUpdateRequest(orderDetail,AppUtils.getUserId(context),AppUtils.getChoseCommunityId(context),sessionId, 2, "", null));
                }
                break;
            case R.id.top_view_fun_btn:
                // ACTION_CALL dials the number directly rather than opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+orderDetail.repairtel));
                startActivity(callIntent);
                break;
            default:
                break;
        }

        // Only image taps show the dialog; the zoom view fills in once the background load
        // finishes.
        if (v.getId() == R.id.main_img_1 || v.getId() == R.id.main_img_2) {
            dialog.setView(imgEntryView); //自定义dialog
            dialog.show();

            // Tapping the zoomed image hands the shown dialog to the cancel listener.
            imgEntryView.setOnClickListener(new OrderDetailWxDialogCancelListener(this, dialog));
        }

    }



    private void bindOrderDetail() {
        personText.setText(orderDetail.repairperson);
        dateText.setText(orderDetail.repairdate);
        // repairtype must be a numeric string; otherwise Integer.parseInt throws
        // NumberFormatException and the fields after this line stay unset.
        typeText.setText(AppUtils.getDeviceTypeName(Integer.parseInt(orderDetail.repairtype)));
        telText.setText(orderDetail.repairtel);
        reasonText.setText(orderDetail.repairreason);
        addressText.setText(orderDetail.repairaddress);
        remarksText.setText(orderDetail.remarks);
        notesInput.setText(orderDetail.repairsnote);
        maintainerText.setText(orderDetail.maintperson);
        distinsText.setText(orderDetail.distins);

        // Spinner positions start at state 2: repairstate "2" selects position 0 and "5" selects
        // position 3, while anything outside 2 to 5 gives an index outside the four entries.
        statusSpinner.setSelection(Integer.parseInt(orderDetail.repairstate) - 2);

    }


    /**
     * 初始化工单处理状态下拉框
     */
    private void initStatusSpinner() {
        // The order of these entries defines the mapping position = state - 2 used by
        // bindOrderDetail, so reordering them changes which state appears selected.
        List<String> list = new ArrayList<String>();
        list.add("已派单");
        list.add("挂起");
        list.add("维修中");
        list.add("完工");
        MyAdapter adapter = new MyAdapter(this, list);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(new OrderDetailWxSpinnerListener(this));
    }

    @Override
    public void initLoader() {
        // Rebuilds the spinner with a fresh adapter once the detail exists.
        if (orderDetail != null) {
            initStatusSpinner();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the close animation, and the event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_orderdetail_repair_wx;
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getOrderDetailRequest(repairId);
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType currentLoadingType) {
        // Whatever loading type is asked for, the data-loading indicator is shown.
        super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
    }



    /**
     * Fetches the URL on the calling thread with a 6-second connect timeout and decodes the
     * stream; on any exception the stack trace is printed and the returned drawable wraps a null
     * bitmap.
     */
    public static Drawable loadDrawable(String imageUrl) {
        Bitmap bit = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bit = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Drawable d = new BitmapDrawable(bit);
        return d;
    }



    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // The detail result and the update result sit under separate keys and are checked
        // independently, with 0 meaning success for each.
        if (resultData.containsKey("bundle_extra_order_detail")) {
            if (resultData.getInt("bundle_extra_order_detail") == 0) {
                orderDetail = resultData.getParcelable("response_orderdetail_data");
                if (orderDetail != null) {
                    bindOrderDetail();
                    if (!TextUtils.isEmpty(orderDetail.url1)) {
                        // Thumbnails request the mini_ prefixed path, e.g. url1 "a.jpg" loads
                        // path=mini_a.jpg; an empty url leaves its thumbnail untouched.
                        ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_" + orderDetail.url1, thumbnail1, false);
                    }
                    if (!TextUtils.isEmpty(orderDetail.url2)) {
                        ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_" + orderDetail.url2, thumbnail2, false);
                    }
                }
            } else {
                // The server's error text is shown as it arrives in the bundle.
                String errMsg = resultData.getString("response_error_message");
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
        if (resultData.containsKey("bundle_extra_repair_update")) {
            if (resultData.getInt("bundle_extra_repair_update") == 0) {
                Toast.makeText(context, R.string.orderdetail_Repair_Update_success, Toast.LENGTH_LONG).show();
                // The detail screen closes and XListViewActivity is started with type "2", so the
                // user lands back on the list after a successful update.
                finish();
                Intent handlerList = new Intent(context, XListViewActivity.class);
                handlerList.putExtra("type", "2");
                startActivity(handlerList);
            } else {
                String errMsg = resultData.getString("response_error_message");
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Spinner adapter over plain strings; item ids equal positions, and getItem returns the label
     * that submit converts back into a state code.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context; // 运行上下文
        private List<String> items;

        public MyAdapter(Context context, List<String> listItems) {            this.context = context;
            this.items = listItems;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            LayoutInflater flater = LayoutInflater.from(this.context);

            // A new row is inflated on every call instead of reusing convertView, and it also
            // serves the dropdown because BaseAdapter's getDropDownView falls back to getView.
            View layout = flater.inflate(R.layout.spinner_view, null);
            if (layout != null) {
                TextView textView = (TextView) layout.findViewById(R.id.spinner_text);
                textView.setText(this.items.get(position));
            }
            return layout;
        }

    }

}
