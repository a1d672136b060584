/*
 * Shows a repair work order to its owner and lets them rate the finished work and leave a comment.
 * getInitialRequest asks for the order by the "repairid" extra, and onRequestSucess keeps the
 * returned OrderDetailData, fills the read-only fields through bindOrderDetail and shows
 * thumbnails only for image paths that are present. Submit validates the rating and comment,
 * writes them together with state "6" into that same object and sends it as an update with mode 1.
 * A successful update just closes the screen, and thumbnail taps open the full image in a dialog.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingType;
import unnamed.OrderDetailData;
import unnamed.OrderDetailYzDialogCancelListener;
import unnamed.RequestFactory;

public class OrderDetailYzActivity extends RequestActivity {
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



    TextView notesText = null;

    TextView priceText = null;
    TextView repairStateText = null;

    ImageView thumbnail1;
    ImageView thumbnail2;


    ViewItem viewItem = null;

    RatingBar ratingBar = null;
    Spinner statusSpinner = null;

    int repairId = 0;
    String repairState = "";
    String sessionId;

    private TextView maintPersonText;
    private EditTextWithDelete commentInput;
    private TextView distinsText;
    private Button submitButton;
    /**
     * Set only by a detail response with result 0; submit does nothing while it is null.
     */
    private OrderDetailData orderDetail;
    LinearLayout imageContainer;
    /**
     * Starts as "1" but initAllMembers replaces it with the "type" extra, which is null when
     * absent; bindOrderDetail passes it to getRepairStateText.
     */
    String requestType = "1";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("业主工单详情 (提交评价)"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("业主工单详情 (提交评价)");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();
        repairId = intent.getIntExtra("repairid", 0);
        repairState = intent.getStringExtra("repairstate");
        requestType = intent.getStringExtra("type");
        sessionId = AppUtils.getRole(this);
        ActivityStack.addActivity(this);
        ((TextView)findViewById(R.id.top_view_text)).setText("工单详情");
        ((Button)findViewById(R.id.top_view_fun_btn)).setVisibility(View.INVISIBLE);
        thumbnail1 = (ImageView) findViewById(R.id.main_img_1);
        thumbnail1.setOnClickListener(this);
        thumbnail2 = (ImageView) findViewById(R.id.main_img_2);
        thumbnail2.setOnClickListener(this);
        imageContainer = (LinearLayout) findViewById(R.id.photoes_container);


        personText = (TextView) findViewById(R.id.repair_person);
        dateText = (TextView) findViewById(R.id.repair_date);
        typeText = (TextView) findViewById(R.id.repair_type);
        telText = (TextView) findViewById(R.id.repair_tel);
        reasonText = (TextView) findViewById(R.id.repair_reason);
        addressText = (TextView) findViewById(R.id.repair_address);
        remarksText = (TextView) findViewById(R.id.repair_remarks);
        maintPersonText = (TextView) findViewById(R.id.maint_person);
        distinsText = (TextView) findViewById(R.id.dist_ins);
        notesText = (TextView) findViewById(R.id.repair_notes);

        repairStateText = (TextView) findViewById(R.id.repair_status);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        commentInput = (EditTextWithDelete) findViewById(R.id.advice_input);
        commentInput.setContsSize(150);//最大输入长度
        imageContainer = (LinearLayout) findViewById(R.id.photoes_container);
        submitButton = (Button) findViewById(R.id.handler_submit_button);
        submitButton.setOnClickListener(this);

        initPlaceholder();
    }

    /**
     *  校验输入内容是否合法
     */
    private Boolean validateInput() {
        Boolean validate = true;

        // The rating is checked before the comment, so at most one toast appears; a rating of 0
        // means no star was chosen.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(context, "对不起，请先打分", Toast.LENGTH_LONG).show();
            validate = false;
        }else if (TextUtils.isEmpty(commentInput.getText().toString())) {
            Toast.makeText(context, "对不起，请先留言", Toast.LENGTH_LONG).show();
            validate = false;
        }

        return validate;
    }

    @Override
    public void onClick(View v) {

        // The dialog and its view are built on every click but shown only for the two thumbnail
        // ids.
        LayoutInflater inflater = LayoutInflater.from(context);
        View imgEntryView = inflater.inflate(R.layout.dialog_photo_entry, null); //加载dialog布局
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        ImageView zoomView = (ImageView) imgEntryView.findViewById(R.id.image_view);

        switch (v.getId()) {
            case R.id.main_img_1:
                // The full-size image uses the stored path without the mini_ prefix that the
                // thumbnail request adds.
                ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path="+orderDetail.url1, zoomView, false);
                break;
            case R.id.main_img_2:
                ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path="+orderDetail.url2, zoomView, false);
                break;
            case R.id.handler_submit_button:
                if (validateInput() && orderDetail != null) {
                    // The rating is truncated to an int, e.g. 3.5 stars is sent as "3", and state
                    // "6" is written whatever the current state is.
                    orderDetail.satisfaction = String.valueOf((int)ratingBar.getRating());
                    orderDetail.satisfactionmsg = commentInput.getText().toString();
                    orderDetail.repairstate = "6";
                    // Sends mode 1, where the handler screen sends mode 2.
                    launchRequest(RequestFactory.getRepairUpdateRequest(orderDetail, AppUtils.getUserId(context), AppUtils.getChoseCommunityId(context), sessionId, 1, "", null));
                }
                break;
            default:
                break;
        }

        if (v.getId() == R.id.main_img_1 || v.getId() == R.id.main_img_2) {
            dialog.setView(imgEntryView); //自定义dialog
            dialog.show();

            imgEntryView.setOnClickListener(new OrderDetailYzDialogCancelListener(this, dialog));
        }


    }

    private void bindOrderDetail() {


        personText.setText(orderDetail.repairperson);
        dateText.setText(orderDetail.repairdate);
        // repairtype must be numeric, or Integer.parseInt throws and the fields after this line
        // stay unset.
        typeText.setText(AppUtils.getDeviceTypeName(Integer.parseInt(orderDetail.repairtype)));
        telText.setText(orderDetail.repairtel);
        reasonText.setText(orderDetail.repairreason);
        addressText.setText(orderDetail.repairaddress);
        remarksText.setText(orderDetail.remarks);
        notesText.setText(orderDetail.repairsnote);
        // The shown state text depends on both the stored code and requestType.
        repairStateText.setText(AppUtils.getRepairStateText(orderDetail.repairstate,requestType));
        maintPersonText.setText(orderDetail.maintperson);
        distinsText.setText(orderDetail.distins);
        // An empty or null satisfaction shows zero stars and "4" shows 4.0, while a non-numeric
        // value makes Float.parseFloat throw.
        String rating = TextUtils.isEmpty(orderDetail.satisfaction) ? "0" : orderDetail.satisfaction;
        ratingBar.setRating(Float.parseFloat(rating));

    }


    /**
     * 默认初始化
     */
    private void initPlaceholder() {

    }

    @Override
    public void initLoader() {
        if (orderDetail != null) {
            initPlaceholder();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back handling is left entirely to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_orderdetail_repair_yz;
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




    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // The detail result and the update result are read under separate keys, with 0 meaning
        // success for each.
        if (resultData.containsKey("bundle_extra_order_detail")) {
            if (resultData.getInt("bundle_extra_order_detail") == 0) {
                orderDetail = resultData.getParcelable("response_orderdetail_data");
                if (orderDetail != null) {
                    bindOrderDetail();
                    if (!TextUtils.isEmpty(orderDetail.url1)) {
                        // A thumbnail is made visible only when its path is non-empty, and then it
                        // loads the mini_ version.
                        thumbnail1.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_" + orderDetail.url1, thumbnail1, false);
                    }
                    if (!TextUtils.isEmpty(orderDetail.url2)) {
                        thumbnail2.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.getInstance().displayImage(imageContainer, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_" + orderDetail.url2, thumbnail2, false);
                    }
                }
            } else {
                String errMsg = resultData.getString("response_error_message");
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
        if (resultData.containsKey("bundle_extra_repair_update")) {
            if (resultData.getInt("bundle_extra_repair_update") == 0) {
                Toast.makeText(context, R.string.orderdetail_Comment_Update_success, Toast.LENGTH_LONG).show();
                // On success the screen only closes, whereas the handler screen also reopens its
                // list.
                finish();
            } else {
                String errMsg = resultData.getString("response_error_message");
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
    }


}
