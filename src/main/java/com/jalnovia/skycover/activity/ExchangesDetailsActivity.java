/*
 * Shows one points-mall gift with its picture, points cost, struck-through price, remaining stock
 * and comment list, and lets the user start an exchange or write a comment. initAllMembers reads
 * the activity and gift ids from the intent, loads the login data and wires the views. Each
 * onResume posts messages 2 then 1 to the handler. Results come back through onRequestSucess,
 * which branches on the request type to bind the gift detail, refresh the comments or close the
 * comment dialog. The reviewer and replyToGift fields, set through the static helpers or the
 * comment button, decide whom showCommentDialog addresses.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.IntegralExchangeAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.widget.FloatingActionButton;
import com.jalnovia.skycover.utils.view.NoScrollListView;
import com.jalnovia.skycover.utils.view.ReboundScrollView;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CommentItem;
import unnamed.ExchangeCommentSubmitListener;
import unnamed.ExchangeDetailsHandler;
import unnamed.ExchangeDetailsTouchListener;
import unnamed.GiftInfo;
import unnamed.ImageUtils;

/**
 * 积分兑换礼品 页面
 * <p/>
 */
public class ExchangesDetailsActivity extends RequestActivity {
    // 标题
    private TextView titleView;
    // 礼品图片
    private ImageView giftImage;
    private TextView giftName;
    private TextView integralCostView;
    private TextView priceView;
    private TextView remainView;
    private TextView commentCountView;
    // Original layout texts, used as format patterns
    private String remainPattern;
    private String commentCountPattern;
    // 兑换按钮
    private Button exchangeButton;
    // 评论适配器
    private IntegralExchangeAdapter commentAdapter;
    // 礼品Id
    private String giftId;
    // 积分商城活动Id
    private String activityId;
    // 评论对象
    private CommentItem reviewer;
    /**
     * True when a new comment targets the gift itself and false when it replies to reviewer;
     * showCommentDialog reads it to pick the addressee.
     */
    private boolean replyToGift;

    private NoScrollListView commentList;
    private FloatingActionButton commentFab;
    private SubmitCommentDialog commentDialog;
    private LoginResultData loginData;
    // 带反弹效果的滚动视图
    private ReboundScrollView scrollView;

    /**
     * Null until the gift detail response arrives; the exchange button checks it before opening
     * the order page.
     */
    private GiftInfo giftDetail;

    /**
     * The static setters return the value they store, so callers can use them inside an
     * expression.
     */
    public static CommentItem setReviewer(ExchangesDetailsActivity mActivity, CommentItem reviewer) {
        mActivity.reviewer = reviewer;
        return reviewer;
    }

    public static void showCommentDialog(ExchangesDetailsActivity mActivity) {
        mActivity.showCommentDialog();
    }

    public static boolean setReplyToGift(ExchangesDetailsActivity mActivity, boolean replyToGift) {
        mActivity.replyToGift = replyToGift;
        return replyToGift;
    }

    public static String getActivityId(ExchangesDetailsActivity mActivity) {
        return mActivity.activityId;
    }

    public static String getGiftId(ExchangesDetailsActivity mActivity) {
        return mActivity.giftId;
    }

    public static FloatingActionButton getCommentFab(ExchangesDetailsActivity mActivity) {
        return mActivity.commentFab;
    }

    /**
     * Created during field initialisation with this activity, and the comment adapter receives the
     * same handler.
     */
    Handler handler = new ExchangeDetailsHandler(this);

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchanges_details;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        giftId = intent.getStringExtra("giftId");
        loginData = AppUtils.loadLoginData(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("礼品兑换");

        scrollView = (ReboundScrollView) findViewById(R.id.act_exchanges_scroll);
        scrollView.setOnTouchListener(new ExchangeDetailsTouchListener(this));
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        giftImage = (ImageView) findViewById(R.id.act_exchanges_details_iv);

        giftName = (TextView) findViewById(R.id.exchanges_details_title);
        integralCostView = (TextView) findViewById(R.id.exchanges_details_price);

        priceView = (TextView) findViewById(R.id.item_goods_price_name);
        remainView = (TextView) findViewById(R.id.act_exchanges_details_remain);
        commentCountView = (TextView) findViewById(R.id.act_exchanges_details_margin);
        // The layout texts are read before anything overwrites these views, so later String.format
        // calls keep using the original patterns.
        remainPattern = remainView.getText().toString();
        commentCountPattern = commentCountView.getText().toString();
        exchangeButton = (Button) findViewById(R.id.act_exchanges_details_btn);
        exchangeButton.setOnClickListener(this);
        commentList = (NoScrollListView) findViewById(R.id.act_exchanges_details_pull);
        commentAdapter = new IntegralExchangeAdapter(this, handler);
        commentList.setAdapter(commentAdapter);

        commentFab = (FloatingActionButton) findViewById(R.id.act_exchanges_details_fab);
        commentFab.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both messages are queued on every resume, in this order, so the work they start reruns
        // each time the page returns to the foreground.
        handler.sendEmptyMessage(2);

        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // All three branches treat 0 under "bundle_extra_login" as success and otherwise toast the
        // server's error message.
        if (request.getRequestType() == 65351) {
            if (resultData.getInt("bundle_extra_login") == 0) {
                // A successful response without a gift object shows a data-error toast and leaves
                // the page unbound.
                GiftInfo giftInfo = resultData.getParcelable("queryExchangeDetail");
                if (giftInfo != null) {
                    bindGiftDetail(giftInfo);
                } else {
                    Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (request.getRequestType() == 2061) {
            if (resultData.getInt("bundle_extra_login") == 0) {
                String commentCount = resultData.getString("commentCount");
                // The view's original layout text is used as the format pattern, so the layout text must
                // hold the count placeholder.
                commentCountView.setText(String.format(commentCountPattern, commentCount));
                List<CommentItem> mdatas = resultData
                        .getParcelableArrayList("intergralauction_getcomment_data");
                // Comments are replaced only when the response holds at least one. A null or empty
                // list keeps the current ones on screen, while the count above still updates.
                if (null != mdatas && mdatas.size() > 0) {
                    commentAdapter.clear();
                    commentAdapter.addData(mdatas);
                    // 滚动到屏幕顶部
                    scrollView.smoothScrollTo(0, 20);
                }
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (request.getRequestType() == 2060) {
            if (resultData.getInt("bundle_extra_login") == 0) {
                // The dialog is dismissed only if it is still showing, since the field may be null
                // or may hold a dialog the user already closed.
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.dismiss();
                }
                Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * 将商品详情与页面进行绑定
     */
    private void bindGiftDetail(GiftInfo giftDetail) {
        // Storing the detail here is what lets the exchange button proceed; until then it only
        // reports a data error.
        this.giftDetail = giftDetail;
        ImageUtils.displayImageWithStub(giftImage, giftDetail.getGiftPicture(), R.drawable.picture5, true,
                true);
        // A null title or cost is shown as an empty string.
        giftName.setText(giftDetail.getGiftTitle() != null ? giftDetail.getGiftTitle() : "");
        integralCostView.setText(giftDetail.getCostIntegral() != null ? giftDetail.getCostIntegral() : "");
        // The price is struck through; a null price shows empty text without the ￥ prefix.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceView.setText(giftDetail.getGiftPrice() != null ? "￥" + AppUtils.formatPrice(giftDetail.getGiftPrice()) : "");
        // A null remaining count is formatted into the layout's pattern as an empty string.
        remainView.setText(String.format(remainPattern, giftDetail.getGiftRemain() != null ? giftDetail.getGiftRemain()
                : ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 兑换
            case R.id.act_exchanges_details_btn:
                // The order page receives the whole gift detail, a fixed index of 0 and both ids;
                // before the detail loads, a tap only shows a toast.
                if (giftDetail != null) {
                    Intent intent = new Intent(this, ExchangesDetailsOrderActivity.class);
                    intent.putExtra("data", giftDetail);
                    intent.putExtra("mIndex", 0);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("giftId", giftId);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }
                break;
            // 评论
            case R.id.act_exchanges_details_fab:
                // Setting the flag first makes the dialog address the gift rather than the last
                // reviewer set from outside.
                replyToGift = true;
                showCommentDialog();
                break;

            default:
                break;
        }
    }

    private void showCommentDialog() {
        // Each call builds a new dialog and overwrites the field, so a later comment-success
        // result dismisses only the newest one.
        commentDialog = new SubmitCommentDialog(this);
        commentDialog.setDialogSubmitListener(new ExchangeCommentSubmitListener(this));
        String reviewPersonId = "";
        String toObject = "";
        // When replying to a person, reviewer must have been set beforehand. Its id and user name
        // fill the dialog, and null values are shown as empty strings.
        if (!replyToGift) {
            reviewPersonId = reviewer.getReviewPersonId() != null ? reviewer.getReviewPersonId() : "";
            toObject = reviewer.getUserName() != null ? reviewer.getUserName() : "";
        } else {
            if (giftName.getText().toString().equals("")) {
            } else {
                // Gift names longer than 7 characters are cut to their first 6 plus "...". A
                // 9-character name becomes 6 characters and the ellipsis, a 7-character name is
                // kept whole, and an empty name leaves the addressee blank.
                toObject = giftName.getText().toString().length() > 7 ? giftName.getText().toString()
                        .substring(0, 6) + "..." : giftName.getText().toString();
            }
        }

        // The dialog shows the logged-in user's name and head image from the login data loaded in
        // initAllMembers; reviewPersonId stays empty when commenting on the gift.
        Bundle bundle = new Bundle();
        bundle.putString("userName", loginData.username);
        bundle.putString("toObject", toObject);
        bundle.putString("imgUrl", loginData.newHeadimg);
        bundle.putString("reviewPersonId", reviewPersonId);
        commentDialog.setDialogInfo(bundle);
        commentDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
