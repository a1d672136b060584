/*
 * Shows one goods order fetched from the server by its number and lets the user pay for it with
 * Alipay, UnionPay bank card or WeChat, or cancel it while it is still unpaid. Every resume
 * re-requests the detail. onRequestSucess, dispatching on request type or bundle keys, fills the
 * views, maps numeric state codes to labels and decides whether the pay and delete controls show.
 * Each payment takes two steps: a click launches a sign or fee request, and its response starts
 * the payment SDK. UnionPay results return through onActivityResult, and WeChat results through
 * the static WXPayEntryActivity.payErrCode, which is read on resume. orderNumber, totalPrice,
 * payState and dealState are shared by all these paths, and helper listener classes reach private
 * members through the static accessors.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.MyDialog;
import com.jalnovia.skycover.wxapi.WXPayEntryActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CancelOrderClickListener;
import unnamed.UpPayInstallCancelListener;
import unnamed.DismissOrderDialogListener;
import unnamed.OrderGoodsItem;
import unnamed.GoodsItemClickListener;
import unnamed.GoodsOrderCheckedListener;
import unnamed.ImageBackgroundCallback;
import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.OrderCheckedChangeListener;
import unnamed.OrderDetail;
import unnamed.PartnerGoodsOrder;
import unnamed.PayPalFeeResult;
import unnamed.PayResultHandler;
import unnamed.GoodsOrderPayThread;
import unnamed.RequestFactory;
import unnamed.UpPayInstallListener;

/**
 * Screen state lives in fields because requests answer asynchronously: the click that starts a
 * payment and the response that completes it run in separate callbacks and meet only through these
 * fields.
 */
public class MyGoodsOrderDetailActivity extends RequestActivity {

    /**
     * 处理状态
     */
    private TextView orderStatusText;
    /**
     * 收货地址
     */
    private TextView addressText;
    /**
     * 下单时间
     */
    private TextView orderTimeText;
    /**
     * 合计花费
     */
    private TextView totalText;
    /**
     * 优惠卷
     */
    private TextView couponText;
    /**
     * 优惠金额
     */
    private TextView couponMoneyText;
    /**
     * 实际金额
     */
    private TextView realityMoneyText;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 支付状态和发货状态
     */
    private TextView payStateText;
    /**
     * 发票抬头
     */
    private TextView invoiceTypeText;
    /**
     * 发票项
     */
    private TextView invoiceItemText;
    /**
     * 商品集合
     */
    private ArrayList<Parcelable> itemList;
    /**
     * 取消订单对话框
     */
    public MyDialog deleteDialog;
    /**
     * 删除订单图标
     */
    ImageView deleteIcon;
    /**
     * 订单编号
     */
    private TextView orderIdText;
    /**
     * 订单备注
     */
    private TextView remarkText;
    /**
     * 备注层
     */
    private LinearLayout remarkLayout;
    /**
     * 发票内容
     */
    private LinearLayout invoiceItemLayout;
    /**
     * 订单使用的支付方式（网上和货到付款）
     */
    private TextView payModeText;

    /**
     * Read from the launch intent extra "type", with 1 as the default; the values 2 and 3 hide all
     * pay controls after the detail loads, whatever the order's state.
     */
    private int orderType = 1;// 订单列表类型

    /**
     * Payment way code, replaced first by the intent extra "payType" and then by the server's
     * value on each detail response. "-1", "0", "1" and "4" are shown as online payment and "3" as
     * cash on delivery.
     */
    private String payType = "-1";

    private Intent requestIntent;
    /**
     * Public and built with this activity, so code outside this type that holds the handler can
     * reach the screen.
     */
    public Handler handler = new PayResultHandler(this);
    private Button payButton;
    /**
     * Amount to pay. It starts as the intent extra "total_price" and is overwritten by the
     * server's reality money on every detail response, so all three payment paths charge the
     * amount after coupons.
     */
    private String totalPrice = "";
    private RadioGroup payTypeGroup = null;
    /**
     * Radio checked in payTypeGroup. onClick picks the payment branch by its label text, not its
     * id, so it must be refreshed whenever the check changes (updateSelectedRadio).
     */
    private RadioButton selectedPayRadio;

    /**
     * Starts as the intent extra "numberinfo" and is replaced by the id in each detail response;
     * used as the Alipay out_trade_no and in every sign, fee and notify request.
     */
    private String orderNumber = "";
    private IWXAPI wxApi;

    // 订单支付状态
    String payState = "";
    // 订单处理状态
    public String dealState = "";
    // 订单发送状态
    String sendState = "";
    // 订单备注
    String remark = "";
    // 订单发票抬头
    String invType = "";
    // 订单发票项
    String invItemName = "";
    // 订单发票正文内容
    String invCompany = "";

    /**
     * 分割线
     */
    private View payBar;

    private LinearLayout invoiceLayout;

    private RelativeLayout codPanel;

    /**
     * Simple class name used as the tag for this screen's own log lines.
     */
    protected String logTag = this.getClass().getSimpleName();

    private Context context = this;

    /**
     * Time stamp taken when the UnionPay plugin is started; onActivityResult sends it as both time
     * fields of the pay notification. Stays null if no UnionPay payment was started in this
     * instance.
     */
    private String payTime;

    // 供外部监听器和回调类访问本界面成员
    public static void callUpdateSelectedRadio(MyGoodsOrderDetailActivity activity) {
        // These static accessors let listener and handler classes elsewhere read private members
        // without making them public; each one just forwards to the given instance.
        activity.updateSelectedRadio();
    }

    public static String getOrderNumber(MyGoodsOrderDetailActivity activity) {
        return activity.orderNumber;
    }

    public static Context getActivityContext(MyGoodsOrderDetailActivity activity) {
        return activity.context;
    }

    public static String getTotalPrice(MyGoodsOrderDetailActivity activity) {
        return activity.totalPrice;
    }

    public static Button getPayButton(MyGoodsOrderDetailActivity activity) {
        return activity.payButton;
    }

    public static TextView getOrderStatusText(MyGoodsOrderDetailActivity activity) {
        return activity.orderStatusText;
    }

    public static TextView getPayStateText(MyGoodsOrderDetailActivity activity) {
        return activity.payStateText;
    }

    public static RadioGroup getPayTypeGroup(MyGoodsOrderDetailActivity activity) {
        return activity.payTypeGroup;
    }

    public static View getPayBar(MyGoodsOrderDetailActivity activity) {
        return activity.payBar;
    }

    /**
     * 设置订单详情页的布局
     */
    @Override
    public int getContentViewId() {
        return 2130968640;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here pairs with the onPageEnd and onPause calls in onPause. Below, the
        // detail is re-requested on every resume, not just at creation, so returning from a
        // payment app or a dialog refreshes state, buttons and totals; orderNumber holds the
        // intent value until the first response replaces it.
        MobclickAgent.onPageStart("订单生成成功，待支付界面");
        MobclickAgent.onResume(this);
        // 获去订单详情的请求
        launchRequest(RequestFactory.getGoodsOrderDetail(AppUtils.getUserId(context), orderNumber));
        // AI开始埋点
        HashMap<String, String> router = new HashMap<String, String>();
        // The router map tags the AI page event with the order id and a fixed version string.
        router.put("订单ID", orderNumber);
        router.put("versionInfo", "skycover");
        AIClickAgent.onPageStart("O2O-订单详情页", "1", router);
        // The WeChat result is checked last, after the detail request is queued, so a success
        // notify request is launched after it.
        AIClickAgent.onResume(this);
        // 处理微信返回结果
        handleWxPayResult();
    }

    @Override
    protected void onPause() {
        // Ends the tracking started in onResume under the same page names, so the names must stay
        // identical in both methods.
        super.onPause();
        MobclickAgent.onPageEnd("订单生成成功，待支付界面");
        MobclickAgent.onPause(this);
        // AI 结束埋点
        AIClickAgent.onPageEnd("O2O-订单详情页");
        AIClickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        // The intent supplies total_price, numberinfo, type and payType; a string extra that is
        // absent comes back null.
        requestIntent = this.getIntent();
        // 标题
        titleText = (TextView) findViewById(2131427346);
        titleText.setText(2131558595);
        // 删除按钮
        deleteIcon = (ImageView) findViewById(2131428134);
        deleteIcon.setImageResource(2130838951);
        // This activity is the click listener for both the delete icon and the pay button; onClick
        // tells them apart by view id.
        deleteIcon.setOnClickListener(this);
        // 隐藏返回键右边的编辑字体
        Button edit = (Button) findViewById(2131427512);
        // INVISIBLE rather than GONE, so the button keeps its space in the title bar.
        edit.setVisibility(View.INVISIBLE);
        // 显示支付方式
        payModeText = (TextView) findViewById(2131427732);
        // 待付款 立即支付
        payButton = (Button) this.findViewById(2131427617);
        payButton.setOnClickListener(this);

        orderStatusText = (TextView) findViewById(2131427719);
        payStateText = (TextView) findViewById(2131427720);
        orderTimeText = (TextView) findViewById(2131427721);
        payBar = this.findViewById(2131427616);

        totalPrice = requestIntent.getStringExtra("total_price");
        orderNumber = requestIntent.getStringExtra("numberinfo");
        orderType = requestIntent.getIntExtra("type", 1);
        // payType may be null here if the extra is absent; it is overwritten by the server value
        // before any payType comparison runs.
        payType = requestIntent.getStringExtra("payType");

        // 订单编号
        orderIdText = (TextView) findViewById(2131427723);
        // 使用优惠卷
        couponText = (TextView) findViewById(2131427725);
        // 合计
        totalText = (TextView) findViewById(2131427727);
        // 优惠券面额
        couponMoneyText = (TextView) findViewById(2131427729);
        // 实付款
        realityMoneyText = (TextView) findViewById(2131427731);
        // 用户详细信息
        addressText = (TextView) findViewById(2131427722);
        invoiceItemLayout = (LinearLayout) findViewById(2131427733);
        remarkLayout = (LinearLayout) findViewById(2131427737);
        remarkText = (TextView) findViewById(2131427738);
        invoiceTypeText = (TextView) findViewById(2131427735);
        invoiceItemText = (TextView) findViewById(2131427736);
        invoiceLayout = (LinearLayout) findViewById(2131427734);
        payTypeGroup = (RadioGroup) this.findViewById(2131427612);
        // Captures the radio checked by default in the layout so onClick has a choice before the
        // user touches the group; the listener set below receives this activity so it can refresh
        // that choice.
        selectedPayRadio = (RadioButton) this.findViewById(payTypeGroup.getCheckedRadioButtonId());

        payTypeGroup.setOnCheckedChangeListener(new GoodsOrderCheckedListener(this));
        // Same extra as orderNumber, read again so the header shows the number the screen was
        // opened with even after a response replaces orderNumber.
        String orderString = requestIntent.getStringExtra("numberinfo");

        // AI订单编号
        TextView ordernumberinfo = (TextView) findViewById(2131427717);
        ordernumberinfo.setText(orderString);
        // 微信注册
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration must happen before isWXAppInstalled and sendReq are used in the WeChat pay
        // path.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 处理微信返回结果
     */
    private void handleWxPayResult() {
        Log.v(logTag, "sendWXPayMessage..........................................");
        String msg;
        // payErrCode is a static field shared with WXPayEntryActivity. The value 1 means no
        // pending result, so a code written by that activity survives until this screen resumes.
        int errorCode = WXPayEntryActivity.payErrCode;
        // 没有待处理的微信支付结果
        if (errorCode == 1)
            return;
        Log.v(logTag, "errorCode----------------------->" + errorCode);
        switch (errorCode) {
        case 0:
            // On success the current time serves as both pay-time arguments, and the server is
            // notified with the fixed code "7" and the phone number from the saved login data.
            msg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            launchRequest(RequestFactory.notifyPayResult(orderNumber, totalPrice, msg, AppUtils.loadLoginData(this).teleno, "",
                    "", msg, "7", "", "1", this));
            Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
            break;

        case -1:
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
            break;

        case -2:
            Toast.makeText(this, "取消支付!", Toast.LENGTH_SHORT).show();
            break;
        }
        // Resetting to 1 after any value, including codes not listed above, keeps the same result
        // from being reported again on the next resume.
        WXPayEntryActivity.payErrCode = 1;
    }

    private void updateSelectedRadio() {
        // Reached through callUpdateSelectedRadio when the group's check changes; the log shows
        // the new label.
        selectedPayRadio = (RadioButton) this.findViewById(payTypeGroup.getCheckedRadioButtonId());
        Log.i("radio", selectedPayRadio.getText().toString());
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType type) {
        // Ignores the requested type and always shows the INIT_DATA style of indicator.
        super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }

    public void payWithUnionPay(Activity context, String orderInfo, String serverMode) {
        String orderNumber = orderInfo;
        String mode = serverMode;
        // The first argument is this activity, not the context parameter. orderInfo is the
        // transaction number from the fee response, and mode is the server mode passed by the
        // caller ("00" from onRequestSucess).
        int ret = UPPayAssistEx.startPay(this, null, null, orderNumber, mode);
        // Return values 2 and -1 are treated as a missing or outdated plugin, and a dialog offers
        // installation. The negative button carries the confirm label and UpPayInstallListener,
        // and the positive one carries the cancel label.
        if (ret == 2 || ret == -1) {
            Log.e("yinlian", " plugin not found or need upgrade!!!");
            // 插件未安装或需要升级
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("确定", new UpPayInstallListener(this, context));
            builder.setPositiveButton("取消", new UpPayInstallCancelListener(this));
            builder.create().show();
        }
        // payTime is stamped even when the plugin could not start, so it reflects the last attempt
        // rather than a completed payment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        payTime = format.format(new Date());
        Log.e("PayDemo", "" + ret);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // View ids select the pay button and the delete icon; any other id falls through after the
        // base class has seen the click.
        switch (v.getId()) {
        case 2131427617:
            // The branch is chosen by comparing the checked radio's visible label, so changing a
            // label in the layout stops that payment way from being reached.
            if ("支付宝支付".equals(selectedPayRadio.getText().toString())) {
                // 支付宝支付
                if ((!totalPrice.equals("")) && (!orderNumber.equals(""))) {
                    if (payState.equals("待支付") && dealState.equals("处理中")) {
                        payWithAlipay();
                    }
                }
            } else if ("银行卡支付".equals(selectedPayRadio.getText().toString())) {
                // Bank card payment first asks the server for a fee result. Its response,
                // recognised by the bundle_extra_payPalFee key, carries the transaction number
                // that starts the UnionPay plugin.
                launchRequest(RequestFactory.getUnionPayFee(orderNumber, totalPrice, "01", "1"));
            } else if ("微信支付".equals(selectedPayRadio.getText().toString())) {
                Log.v(logTag, "微信支付...................");
                // Checked before requesting a sign, so no server round trip is made when WeChat
                // cannot open the payment.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(MyGoodsOrderDetailActivity.this, "请先安装微信才能使用微信支付！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first goods title is sent as the description; the response, handled under
                // request type 2069, carries the JSON used to build the PayReq.
                launchRequest(RequestFactory.getWxPaySign(orderNumber, getFirstGoodsTitle(), "0", "1"));

            } else {
                Toast.makeText(this, "当前不能支付！", Toast.LENGTH_SHORT).show();
            }
            // The analytics event is sent after every pay-button click, including clicks that
            // started no payment.
            HashMap<String, String> router = new HashMap<String, String>();
            String payMode = "";
            if ("银行卡支付".equals(selectedPayRadio.getText().toString())) {
                payMode = "银行卡支付";
            } else {
                payMode = "支付宝支付";
            }
            router.put("支付类型", payMode);
            router.put("订单ID", orderNumber);
            router.put("versionInfo", "skycover");
            AIClickAgent.onEvent(this, "省钱-订单详情-点击确认支付", "2", router);
            break;
        case 2131428134:
            // 待付款的订单
            if (payState.equals("待支付") && dealState.equals("处理中")) {
                // Only an order that is unpaid and in process may be cancelled. Confirmation goes
                // through CancelOrderClickListener, and the server's answer arrives in the
                // bundle_extra_my_goods_orders_del branch of onRequestSucess.
                deleteDialog = new MyDialog(this, 2131623971, new CancelOrderClickListener(this));
                deleteDialog.show();
            } else {
                Toast.makeText(this, "当前订单不能删除！", Toast.LENGTH_SHORT).show();
            }

            break;
        default:
            break;
        }
    }

    private void payWithAlipay() {
        // 待付款的订单
        String orderName;
        // Only the sign request is sent here; buildAlipayOrderInfo runs once the sign response
        // arrives under request type 2064.
        orderName = this.getFirstGoodsTitle();
        launchRequest(RequestFactory.getAlipaySign(orderNumber, orderName, "0", "1"));
    }

    private String buildAlipayOrderInfo(String orderName, String orderCommodity, String orderPrice, String partner,
            String sellerId, String notifyUrl) {
        // Builds key="value" pairs joined by &, with each quote closing the previous value and
        // opening the next. With partner P, seller S, orderNumber 123, name Tea and price 9.90 the
        // string begins
        // partner="P"&seller_id="S"&out_trade_no="123"&subject="Tea"&total_fee="9.90". The caller
        // appends the sign and sign_type pairs after the closing quote.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(partner);
        orderInfo.append("\"&seller_id=\"").append(sellerId);
        // out_trade_no comes from the orderNumber field, not from a parameter, so it is the number
        // set by the latest detail response.
        orderInfo.append("\"&out_trade_no=").append("\"").append(orderNumber);
        orderInfo.append("\"&subject=").append("\"").append(orderName);
        orderInfo.append("\"&total_fee=").append("\"").append(orderPrice);
        orderInfo.append("\"&notify_url=").append("\"");

        // A null notify URL leaves notify_url as an empty quoted value. The one-argument encode
        // uses the platform default charset. Only this URL and return_url are encoded; subject and
        // body are inserted as they are.
        if (notifyUrl != null) {
            notifyUrl = URLEncoder.encode(notifyUrl);
            orderInfo.append(notifyUrl);
        }

        // The fixed tail sets the service, the payment type, the charset, a 30-minute payment
        // timeout and the return URL.
        orderInfo.append("\"&service=\"mobile.securitypay.pay");
        orderInfo.append("\"&payment_type=\"1");
        orderInfo.append("\"&_input_charset=\"UTF-8");
        orderInfo.append("\"&it_b_pay=\"30m");
        orderInfo.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com"));
        orderInfo.append("\"&body=\"").append(orderCommodity);
        orderInfo.append("\"");
        return orderInfo.toString();
    }

    /**
     * Merge the goods order details
     * 
     * @param itemList
     */
    private void showOrderDetails(ArrayList<Parcelable> itemList) {

        // Cleared first because every resume reloads the detail and calls this method again;
        // otherwise rows would pile up.
        LinearLayout layout = (LinearLayout) findViewById(2131427724);
        layout.removeAllViews();

        // Each element is a PartnerGoodsOrder, shown as one header with shop name and freight,
        // then one row plus divider per goods item, then one footer.
        for (int i = 0; i < itemList.size(); i++) {

            LinearLayout partOrder = new LinearLayout(this);
            partOrder.setOrientation(LinearLayout.VERTICAL);
            // 添加goodsInfo_row的标头
            View goodsHeader = LayoutInflater.from(this).inflate(2130968975, null);
            PartnerGoodsOrder goodsList = (PartnerGoodsOrder) itemList.get(i);
            TextView partnerNameText = (TextView) goodsHeader.findViewById(2131428996);
            partnerNameText.setText(goodsList.subData.partnerName);
            TextView partnerFreightText = (TextView) goodsHeader.findViewById(2131428997);
            // 运费
            partnerFreightText.setText(AppUtils.formatPrice(goodsList.subData.partnerFreight));
            layout.addView(goodsHeader);
            // 店铺下的商品列表
            for (int j = 0; j <= goodsList.subList.size(); j++) {
                if (j == goodsList.subList.size()) {
                    // 添加goodsInfo_row的底部
                    View goodsfoot = LayoutInflater.from(this).inflate(2130968973, null);
                    // 物流公司
                    TextView wuliucompany = (TextView) goodsfoot.findViewById(2131428008);
                    // 物流公司编号
                    TextView wuliunumber = (TextView) goodsfoot.findViewById(2131428007);
                    // An empty send company hides the footer, which is still added to the layout
                    // but takes no space; otherwise the company and tracking code are shown.
                    if (goodsList.subData.sendCompany.equals("")) {
                        goodsfoot.setVisibility(View.GONE);
                        wuliucompany.setVisibility(View.GONE);
                        wuliunumber.setVisibility(View.GONE);
                    } else {
                        wuliucompany.setText("物流公司:" + goodsList.subData.sendCompany);
                        // 物流公司编号
                        wuliunumber.setText("物流编号:" + goodsList.subData.sendCode);
                    }
                    layout.addView(goodsfoot);
                } else {
                    OrderGoodsItem goodsItem = goodsList.subList.get(j);
                    View view = LayoutInflater.from(this).inflate(2130968972, null);
                    ImageView goods_pic = (ImageView) view.findViewById(2131428481);
                    /* 物品图片 */
                    loadImage(goods_pic, goodsItem.goodsSmallPic);

                    TextView price = (TextView) view.findViewById(2131428984);
                    // The price goes through AppUtils.formatPrice before the yuan sign is
                    // prefixed, and the count is shown after a multiplication sign.
                    price.setText("￥" + AppUtils.formatPrice(goodsItem.price));

                    TextView count = (TextView) view.findViewById(2131428993);
                    count.setText("×" + goodsItem.count);

                    TextView state = (TextView) view.findViewById(2131427645);
                    state.setText(goodsItem.title);
                    // 显示商品状态
                    TextView goodsstate = (TextView) view.findViewById(2131428174);

                    layout.addView(view);
                    // 分割线
                    View view1 = new View(this);
                    // A line one pixel high, full width, separates the item rows.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    view1.setLayoutParams(layoutParams);
                    // The margins are set on the params object after it was attached, which still
                    // takes effect because that same object is read at layout time; this gives a
                    // 37 dp left and a 16 dp right indent.
                    layoutParams.setMargins(AppUtils.dpToPx(this, 37.0F), 0, AppUtils.dpToPx(this, 16.0F), 0);
                    // 设置为灰色
                    view1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    layout.addView(view1);

                    // Each row gets its own listener holding its goods item, so a tap is handled
                    // with that item.
                    GoodsItemClickListener commodityClickListener = new GoodsItemClickListener(this, goodsItem);
                    view.setOnClickListener(commodityClickListener);
                }
            }

        }
    }

    public String getFirstGoodsTitle() {

        if ((itemList != null) && (itemList.size() > 0) && (0 < itemList.size())) {
            PartnerGoodsOrder goodsList = (PartnerGoodsOrder) itemList.get(0);
            return ((OrderGoodsItem) goodsList.getSubList().get(0)).title;
        }
        return "/*";
    }

    /**
     * 加载图片
     * 
     * @param mView
     * @param url
     */
    public void loadImage(ImageView mView, String url) {
        // A new loader is made per image. A non-null return is applied at once; otherwise the
        // image is left to ImageBackgroundCallback, which was given this view.
        AsyncImageLoader loader = new AsyncImageLoader();
        // 图片加载的到时，可以对图片进行相应的操作
        Drawable drawable = loader.loadImageAsyncSlash(url, new ImageBackgroundCallback(this, mView));
        // 下载成功，用图片替换
        if (drawable != null) {
            mView.setBackgroundDrawable(drawable);
        }
    }

    private String getSignType() {
        // Last pair of the Alipay pay string, appended after the URL-encoded sign.
        return "sign_type=\"RSA\"";
    }

    /**
     * 银联支付回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result data is treated as a UnionPay result; pay_result holds
        // success, fail or cancel and is compared without regard to case.
        if (data != null) {
            String msg = "";
            // 支付控件返回结果: success, fail, cancel
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                // On success the screen is updated locally right away, and the server is then
                // notified with payTime for both time arguments and the fixed code "4"; the next
                // resume's detail request brings the server's state.
                payButton.setEnabled(false);
                payButton.setText("已支付");
                orderStatusText.setText(dealState);
                payStateText.setText("已支付" + " " + "待发货");
                payTypeGroup.setVisibility(View.GONE);
                payBar.setVisibility(View.GONE);
                // 银联支付回调成功
                launchRequest(RequestFactory.notifyPayResult(orderNumber, totalPrice, payTime,
                        AppUtils.loadLoginData(this).teleno, "", "", payTime, "4", "", "1", this));
                msg = "支付成功！";
            } else if (result.equalsIgnoreCase("fail")) {
                // 支付失败！
                msg = "支付失败！";
            } else if (result.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            // The dialog shows even for an unrecognised result, then with an empty message;
            // DismissOrderDialogListener handles its confirm button.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DismissOrderDialogListener(this));
            builder.create().show();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {

        super.onRequestSucess(request, data);

        // Responses are dispatched by request type, and cancel and fee results by a key in the
        // data bundle. The order of checks matters: a detail, login or sign response is caught by
        // its type before the key tests run.
        if (request.getRequestType() == 65320) {
            // A non-zero login flag only shows the server's error message.
            if (data.getInt("bundle_extra_login") != 0) {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        } else if (request.getRequestType() == 3005) {
            // 获取订单详情请求成功的回调方法
            if (data.getInt("bundle_extra_my_goods_order_detail") == 0) {
                // A zero flag means success; the OrderDetail carries all order fields as strings.
                OrderDetail orderInfo = (OrderDetail) data.getSerializable("MyGoodsOrderDetail");

                // 订单编号
                this.orderNumber = orderInfo.getOrderId();
                // 订单支付状态
                payState = orderInfo.getPayState();
                // 订单发送状态
                sendState = orderInfo.getSendState();
                dealState = orderInfo.getDealState();
                payType = orderInfo.getpayType();
                Log.v(logTag, "payType----------->" + payType);
                Log.v(logTag, "dealState----------->" + dealState);

                // Server codes become the labels that the rest of the class compares against; for
                // example, payState "1" becomes 待支付 and dealState "1" becomes 处理中. Unknown codes
                // stay as raw strings, match no label and so hide the pay and delete controls.
                if ("1".equals(payState)) {
                    payState = "待支付";
                } else if ("2".equals(payState)) {
                    payState = "已支付";
                } else if ("3".equals(payState)) {
                    payState = "待退款";
                } else if ("4".equals(payState)) {
                    payState = "已退款";
                }

                if ("1".equals(dealState)) {
                    dealState = "处理中";
                } else if ("2".equals(dealState)) {
                    dealState = "已取消";
                } else if ("3".equals(dealState)) {
                    dealState = "已完成";
                }

                if ("1".equals(sendState)) {
                    sendState = "未发货";
                } else if ("2".equals(sendState)) {
                    sendState = "待发货";
                } else if ("3".equals(sendState)) {
                    sendState = "已发货";
                } else if ("4".equals(sendState)) {
                    sendState = "发货失败";
                } else if ("5".equals(sendState)) {
                    sendState = "待退货";
                } else if ("6".equals(sendState)) {
                    sendState = "已退货";
                }

                // 处理状态，支付状态，发货状态
                orderStatusText.setText(dealState);
                payStateText.setText(payState + " " + sendState);

                String receiverName = orderInfo.getReceiverName();
                String receiverPhone = orderInfo.getReceiverPhone();
                String orderArea = orderInfo.getOrderArea();
                String orderStreet = orderInfo.getOrderStreet();
                addressText.setText(receiverName + "\n" + orderArea + "\n" + orderStreet + "\n" + receiverPhone);

                // 下单时间
                String orderTime = orderInfo.getOrderTime();
                orderTimeText.setText(orderTime);

                // 使用优惠卷
                String coupontext = orderInfo.getCouponName();
                if ((coupontext != null) && (!"".equals(coupontext))) {
                    couponText.setText(coupontext);
                } else {
                    couponText.setText("未使用");
                }
                // 总共的cost
                String orderTotal = orderInfo.getOrderTotal();
                // totalPrice takes the reality money, the amount after the coupon, and is what the
                // payment requests send; the total shown on the next line is the sum before the
                // coupon.
                totalPrice = orderInfo.getRealityMoney();
                totalText.setText("￥" + AppUtils.formatPrice("" + orderTotal));
                // 优惠卷的优惠总金额
                couponMoneyText.setText("-￥" + AppUtils.formatPrice("" + orderInfo.getCouponMoney()));
                // 实际支出金额
                realityMoneyText.setText("￥" + AppUtils.formatPrice("" + orderInfo.getRealityMoney()));

                // The pay controls and the delete icon show only for an unpaid order that is still
                // in process.
                if (payState.equals("待支付") && dealState.equals("处理中")) {
                    // 待付款的订单
                    payTypeGroup.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                    payBar.setVisibility(View.VISIBLE);
                } else {
                    payTypeGroup.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                    payBar.setVisibility(View.GONE);
                }

                if (payState.equals("待支付") && dealState.equals("处理中")) {
                    // 待付款的订单
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }

                // List types 2 and 3 hide the pay controls regardless of state, overriding the
                // visibility chosen above.
                if ((2 == orderType) || (3 == orderType)) {
                    payTypeGroup.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                    payBar.setVisibility(View.GONE);
                }
                // 处理订单支付方式的显示

                if ("待支付".equals(payState) || "已支付".equals(payState)) {
                    if ("处理中".equals(dealState)) {
                        if ("-1".equals(payType)) {
                            // 重新获去订单之后，更新支付方式，并且设置支付方式的监听器
                            payModeText.setText("网上支付");
                            // For payType "-1" the group is looked up again and its listener is
                            // replaced with OrderCheckedChangeListener, replacing the one set in
                            // initAllMembers; the selected radio is also re-read.
                            payTypeGroup = (RadioGroup) this.findViewById(2131427612);
                            selectedPayRadio = (RadioButton) this.findViewById(payTypeGroup.getCheckedRadioButtonId());
                            payTypeGroup.setOnCheckedChangeListener(new OrderCheckedChangeListener(this));
                        } else if ("3".equals(payType)) {
                            // Cash on delivery shows the cod panel and hides every pay control;
                            // the delete icon becomes INVISIBLE, overriding the VISIBLE set above.
                            codPanel = (RelativeLayout) this.findViewById(2131427610);
                            codPanel.setVisibility(View.VISIBLE);
                            payModeText.setText("货到付款");
                            payTypeGroup.setVisibility(View.GONE);
                            payBar.setVisibility(View.GONE);
                            payButton.setVisibility(View.GONE);
                            deleteIcon.setVisibility(View.INVISIBLE);
                        } else if ("0".equals(payType) || "1".equals(payType) || "4".equals(payType)) {
                            payModeText.setText("网上支付");
                        }
                    }

                    if ("已完成".equals(dealState) || "已取消".equals(dealState)) {

                        if ("-1".equals(payType) || "0".equals(payType) || "1".equals(payType) || "4".equals(payType)) {
                            payModeText.setText("网上支付");
                        } else if ("3".equals(payType)) {
                            payModeText.setText("货到付款");
                        }
                    }
                }

                remark = orderInfo.getRemark();
                invType = orderInfo.getInvType();
                invCompany = orderInfo.getInvCompany();
                invItemName = orderInfo.getInvItemName();
                Log.v(logTag, "invoiceType,invoiceCompany----------->" + invType + "," + invCompany);

                // The literal string "null" is treated like a missing value, both here and in the
                // item and remark checks below.
                if ((invType == null) || "null".equals(invType) || "".equals(invType)) {
                    invoiceLayout.setVisibility(View.GONE);
                } else {
                    // Type "1" is a company invoice and shows the company title only when it is
                    // non-empty; type "0" sets the personal label without changing the layout
                    // visibility.
                    if (invType.equals("1")) {
                        invoiceLayout.setVisibility(View.VISIBLE);

                        // 发票抬头非空检验,显示单位抬头
                        if (!("null".equals(invCompany)) && !"".equals(invCompany)) {
                            invoiceTypeText.setText(String.valueOf("单位发票: ") + invCompany);
                        }

                    } else if (invType.equals("0")) {
                        invoiceTypeText.setText("个人发票");
                    }
                }

                // 发票项非空检验
                if ((invItemName == null) || ("null".equals(invItemName)) || "".equals(invItemName)) {
                    invoiceItemText.setVisibility(View.GONE);
                    invoiceItemLayout.setVisibility(View.GONE);
                } else {
                    // The item name itself is not displayed; a fixed note that the shop supplies
                    // the invoice content is appended instead.
                    invoiceItemText.setText(String.valueOf("发票项: ")
                            + Html.fromHtml("<font color=#909090>商品的发票内容由具体商家提供</font>"));
                }

                // 订单备注非空检验
                if ((remark == null) || ("null".equals(remark)) || "".equals(remark)) {
                    remarkLayout.setVisibility(View.GONE);
                    remarkText.setVisibility(View.GONE);
                } else {
                    remarkText.setText(remark);
                }

                // The goods list is kept in itemList so getFirstGoodsTitle can use it on later pay
                // clicks.
                itemList = data.getParcelableArrayList("response_my_goods_orders_detail_list");
                showOrderDetails(itemList);

            } else {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        } else if (data.containsKey("bundle_extra_my_goods_orders_del")) {
            // 取消订单请求成功的回调方法(返回已取消)
            if (data.getString("response_my_goods_orders_del").equals("1")) {
                // 取消成功
                orderStatusText.setText("已取消");
                // "1" in response_my_goods_orders_del means success; the labels are updated and
                // the screen closes.
                payStateText.setText(payState + " " + sendState);

                Toast.makeText(this, "取消成功！", Toast.LENGTH_SHORT).show();

                finish();

            } else {
                Toast.makeText(this, "取消失败！", Toast.LENGTH_SHORT).show();
            }

        } else if (data.containsKey("bundle_extra_payPalFee")) {
            // A non-empty tn starts the UnionPay plugin in mode "00"; an empty one does nothing.
            PayPalFeeResult result = (PayPalFeeResult) data.getParcelable("response_payPalFee");
            if ((result.tn != null) && (!"".equals(result.tn))) {
                // 获取到订单
                payWithUnionPay(this, result.tn, "00");
            }
        } else if (request.getRequestType() == 2064) {
            // Code "0" means the server signed the Alipay order; the partner, seller and notify
            // URL also come from the server.
            if (data.getString("response_aipaysign_code").equals("0")) {
                String sign = data.getString("response_aipaysign_data");
                String partner = data.getString("response_aipay_partner");
                String seller = data.getString("response_aipay_sellerid");
                String notifyUrl = data.getString("response_aipay_notifynrl");

                Log.v(logTag, "sign------->" + sign);
                // The body argument is the fixed "1" and the amount is totalPrice formatted by
                // AppUtils.formatPrice.
                String orderInfo = buildAlipayOrderInfo(getFirstGoodsTitle(), "1",
                        AppUtils.formatPrice(totalPrice), partner, seller, notifyUrl);
                Log.v(logTag, orderInfo);
                try {
                    // 仅需对sign 做URL编码
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The final string is the order info, then the URL-encoded sign, then the sign
                // type, each as a quoted pair; GoodsOrderPayThread is started with it on its own
                // thread.
                String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

                // 调用支付接口
                new GoodsOrderPayThread(this, payInfo).start();
            } else {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();

            }
        } else if (request.getRequestType() == 2069) {
            if (data.getString("response_wxpay_singinfo_code").equals("0")) {
                // This local context shadows the field and holds the JSON text with the WeChat pay
                // parameters.
                String context = data.getString("response_wxpay_singinfo");

                Log.v(logTag, "content------------->" + context);

                try {
                    if ((context != null) && (context.length() > 0)) {
                        Log.e("get server pay params:", context);

                        // Any missing key makes getString throw, and the catch below turns that
                        // into a toast with the exception message.
                        JSONObject json = new JSONObject(context);

                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");

                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        Log.v("sign","sign-------------->"+req.sign);
                        // extData is a fixed tag. The payment result comes back later through
                        // WXPayEntryActivity.payErrCode, which onResume reads.
                        req.extData = "app data"; // optional

                        // 调起微信支付
                        wxApi.sendReq(req);

                    } else {
                        Log.d("PAY_GET", "服务器请求错误");
                        Toast.makeText(MyGoodsOrderDetailActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    Toast.makeText(MyGoodsOrderDetailActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("PAY_GET", "返回错误" + data.getString("response_error_message"));
                Toast.makeText(MyGoodsOrderDetailActivity.this, data.getString("response_error_message"),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

}
