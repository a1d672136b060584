/*
 * Shows one group-buying deal. The initial request fetches it by the businessId and dealId from
 * the launching Intent plus the user id, and a successful response fills the screen in bindDetail.
 * Collect and buy actions go through the same request mechanism, calls go through a confirmation
 * dialog, and every click is ignored until a deal has been bound. When the scroll view moves past
 * the header, a copy of the price bar is added directly to the WindowManager as a floating view.
 * It is removed again when scrolling back, on stop and on destroy. The floating view and its
 * layout params are static, so all instances of this activity share them.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.MyScrollView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.GroupBuyingDeal;
import unnamed.GroudCallClickListener;
import unnamed.GroudDismissClickListener;
import unnamed.GroudImageLoadCallback;
import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class GroudDetailActivity extends RequestActivity implements MyScrollView.OnScrollListener {

    /**
     * Identifies the deal for the detail request and for the later collect and buy requests; read
     * once in initAllMembers.
     */
    String businessId;
    String dealId;
    /**
     * Null until the first detail response is bound. onClick does nothing while it is null, and
     * the collection branch of onRequestSucess reads and flips its collectState.
     */
    GroupBuyingDeal deal;;
    LinearLayout tipsLayout = null;
    /**
     * Set true by showFloating and false by hideFloating; onRestart re-adds the bar only when it
     * is still true.
     */
    boolean floatingShown;
    /**
     * Captured once in doWhenHeaderViewLayoutComplete. headerTop is the scroll offset at which the
     * floating bar appears, and scrollTop becomes the bar's y position.
     */
    private int scrollTop;
    private int headerTop;
    private WindowManager windowManager;
    private int screenWidth;
    /**
     * Static, so at most one floating bar exists per process. It is non-null exactly while this
     * class has it attached to the window.
     */
    private static View popupView;
    /**
     * Built on the first showFloating and kept afterwards, so later shows, including those from
     * other instances, reuse the first width, height and y.
     */
    private static WindowManager.LayoutParams floatLayoutParams;
    private MyScrollView scrollView;
    private RelativeLayout headerLayout;
    private int headerHeight;
    private TextView phoneView;
    /**
     * Makes showMoreImages run only on the first press of the more button.
     */
    private boolean imagesLoaded = false;
    Button collectButton;
    
    @Override
    public void onDestroy() {
        // The floating view lives in the WindowManager rather than in this activity's layout, so
        // it has to be removed explicitly before the activity goes away.
        hideFloating();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();        
        MobclickAgent.onPageStart("团购列表");
        MobclickAgent.onResume(this);
    }

    
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("团购列表");
        MobclickAgent.onPause(this);
    }
    
    @Override
    public int getContentViewId() {
        return R.layout.groud_detail;
    }
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        businessId = getIntent().getStringExtra("businessId");
        dealId = getIntent().getStringExtra("dealId");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Captured once and later used as the floating bar's width.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }
    
    @Override
    public Request getInitialRequest() {        
        // The user id is concatenated with an empty string, so a null id is sent as the text
        // "null" rather than as null.
        Request request = RequestFactory.getGroudDetailRequest(businessId, dealId,""+AppUtils.getUserId(this));
        // The request is launched here directly; the value returned comes from the superclass.
        launchRequest(request);
        return super.getInitialRequest();
    }
    @Override
    public void onRequestSucess(Request request, Bundle result) {
        super.onRequestSucess(request, result);
        // Detail and collection responses share this callback and are told apart by the key the
        // result Bundle contains; both read their payload from response_grouddetail_info.
        if(result.containsKey("response_grouddetail")){
            GroupBuyingDeal goodinfo = result.getParcelable("response_grouddetail_info");
            if(goodinfo!=null){
                Log.e(TAG, "日期:"+goodinfo.publishDate);
                bindDetail(goodinfo);
            }else{
                Toast.makeText(this, "团购详情不存在！",Toast.LENGTH_LONG).show();
            }            
        }else if(result.containsKey("response_groudcollection")){
            String dealStatus = result.getString("response_grouddetail_info");
            // Only a status of "1" counts as success. The local collectState then flips between
            // "0" and "1" so the icon matches without refetching; any other status leaves the deal
            // unchanged.
            if(dealStatus.equals("1")){
                if(deal.collectState.equals("0")){
                    deal.collectState = "1";
                    collectButton.setBackgroundResource(R.drawable.collect_cancle_icon);
                    Toast.makeText(this, "收藏成功！",Toast.LENGTH_LONG).show();
                }else{
                    deal.collectState = "0";
                    collectButton.setBackgroundResource(R.drawable.collect_icon);
                    Toast.makeText(this, "取消收藏成功！",Toast.LENGTH_LONG).show();
                }                
            }else{
                Toast.makeText(this, "操作失败！",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // hideFloating detaches the bar so this screen's separate window does not stay on top
        // while the activity is stopped.
        if(floatingShown){
            hideFloating();
        }
        Log.v(TAG, "onStop"+floatingShown);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(floatingShown){
            showFloating();
        }
        Log.v(TAG, "onRestart"+floatingShown );
    }
    
    /**
     * Wires every view from one deal: collect, share, buy, more, call and prepaid all route to
     * onClick. It also captures the header and scroll positions the floating bar needs, so it must
     * run before onScroll can show the bar.
     */
    private void bindDetail(GroupBuyingDeal g){
        deal = g;
        TextView titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(g.name);
        collectButton = (Button) findViewById(R.id.title_collection);
        Button share = (Button) findViewById(R.id.title_share);
        collectButton.setOnClickListener(this);
        share.setOnClickListener(this);
        // Any collectState other than "0" is treated as collected and shows the cancel icon.
        if(g.collectState.equals("0")){//未收藏
            collectButton.setBackgroundResource(R.drawable.collect_icon);
        }else{
            collectButton.setBackgroundResource(R.drawable.collect_cancle_icon);
        }
        
        ImageView imageView = (ImageView) findViewById(R.id.header_iamge);
        loadImage(imageView, g.imageUrl);
        
        TextView currentPrice = (TextView) findViewById(R.id.tv_current_price);
        currentPrice.setText("￥"+g.currentPrice);
        
        TextView listPrice = (TextView) findViewById(R.id.tv_list_price);
        listPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        listPrice.setText("原价"+g.listPrice);
        
        TextView discount = (TextView) findViewById(R.id.tv_discount);
        // listPrice and currentPrice must parse as floats, or calcDiscount throws
        // NumberFormatException.
        discount.setText(calcDiscount(g.listPrice,g.currentPrice)+"折");
        
        Button button = (Button) findViewById(R.id.groud_buy_button);
        button.setOnClickListener(this);
        
        TextView quanName = (TextView) findViewById(R.id.quant_name);
        quanName.setText("["+g.title+"]"+g.description);
        
        TextView date = (TextView) findViewById(R.id.time2);
        // publishDate is only checked for being parseable; the text itself depends on
        // purchaseDeadline and the current time.
        date.setText(formatRemaining(g.publishDate, g.purchaseDeadline));
        
        TextView count = (TextView) findViewById(R.id.groud_scan_count);
        count.setText("已购"+g.purchaseCount+"人");
        
        TextView detail = (TextView) findViewById(R.id.groud_detail);
        detail.setText(g.details);
        
        Button mBtn = (Button) findViewById(R.id.groud_more_button);
        mBtn.setOnClickListener(this);
        
        tipsLayout = (LinearLayout) findViewById(R.id.groud_tips_layout);

        TextView tips = (TextView) findViewById(R.id.groud_tips);
        String specialTips = g.specialTips;        
        Log.e(TAG, "specialTips:::"+specialTips);
        specialTips.replace("\n", "\\n");
        // The tips are rendered as HTML, so any markup in specialTips is interpreted.
        tips.setText(Html.fromHtml(specialTips));
        
        TextView merchantName = (TextView) findViewById(R.id.merchant);
        merchantName.setText(g.name);
        phoneView = (TextView) findViewById(R.id.phone);
        phoneView.setText(g.telephone);
        TextView address = (TextView) findViewById(R.id.address);
        address.setText(g.address);
        
        RelativeLayout callLayout = (RelativeLayout) findViewById(R.id.call);
        callLayout.setOnClickListener(this);
        
        Button pStoreButton = (Button) findViewById(R.id.prepaid_store);
        pStoreButton.setOnClickListener(this);
        
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollListener(this);
        
        // The header's size and position are read at this point and are not refreshed later.
        doWhenHeaderViewLayoutComplete();
    }
    private void doWhenHeaderViewLayoutComplete() {
        // These three values feed both the onScroll thresholds and the floating bar's layout
        // params.
        headerHeight = headerLayout.getHeight();
        headerTop = headerLayout.getTop();
        scrollTop = scrollView.getTop();        
    }

    @Override
    public void onScroll(int Y) {
        // At or past headerTop, the bar is added if it is absent; any smaller offset reaches the
        // second test and removes it. Example: with headerTop 300, the bar shows at Y 300 and is
        // removed at Y 299.
        if (Y >= headerTop ) {//出现
            if(popupView==null){
                Log.e(TAG,"展示");
                showFloating();
            }
        } else if( Y <= headerTop + headerHeight ){//消失
            if(popupView!=null){
                Log.e(TAG,"取消");
                hideFloating();
            }            
        }
    }
    
    /**
     * Inflates and fills the bar only when none exists, then marks it shown and adds it to the
     * window.
     */
    private void showFloating() {
        if(popupView==null){
            popupView = LayoutInflater.from(this).inflate(R.layout.groud_float_header, null);
            if(floatLayoutParams==null){
                floatLayoutParams = new WindowManager.LayoutParams();
                // TYPE_PHONE makes the bar its own window drawn above the app. Not focusable and
                // not touch-modal let touches outside the bar reach the activity beneath it.
                floatLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                floatLayoutParams.format = PixelFormat.RGBA_8888;
                floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                floatLayoutParams.gravity = Gravity.TOP;
                floatLayoutParams.width = screenWidth;
                floatLayoutParams.height = headerHeight;
                floatLayoutParams.x = 0;
                Log.e(TAG, "gaogaogaogaogaogao::"+scrollTop+"--");
                // With top gravity, y is an offset from the top, so the bar sits where the scroll
                // view begins.
                floatLayoutParams.y = scrollTop;
            }            
            TextView currentPrice = (TextView) popupView.findViewById(R.id.tv_current_price);
            currentPrice.setText("￥"+deal.currentPrice);
            
            TextView listPrice = (TextView) popupView.findViewById(R.id.tv_list_price);
            listPrice.setText("原价"+deal.listPrice);
            
            TextView discount = (TextView) popupView.findViewById(R.id.tv_discount);
            discount.setText(calcDiscount(deal.listPrice,deal.currentPrice)+"折");
            
            Button button = (Button) popupView.findViewById(R.id.groud_buy_button);
            // The floating buy button goes through the same onClick case as the one in the layout.
            button.setOnClickListener(this);
        }
        floatingShown = true;
        // onRestart calls this while popupView may already exist, and then only this add runs.
        windowManager.addView(popupView, floatLayoutParams);
        Log.e(TAG, "进入"+floatingShown);  
    }
    
    private void hideFloating() {
        if(popupView != null){
            // popupView is cleared after removal so that the next showFloating inflates a fresh
            // view and onScroll's null check treats the bar as hidden.
            windowManager.removeView(popupView);
            popupView = null;
            floatingShown = false;
        }
        Log.e(TAG, "退出"+floatingShown);  
    }
    
    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // Whatever type is passed in, the superclass is always told GROUDDETAIL.
        super.onLoadingIndicatorShow(LoadingType.GROUDDETAIL);
    }
    
    /**
     * If the loader returns a Drawable right away, it is shown at once; the callback passed in is
     * also given the same imageView.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        AsyncImageLoader imageLoader = new AsyncImageLoader();
        Drawable drawable = imageLoader.loadImageAsync(imageUrl,
                new GroudImageLoadCallback(this, imageView));
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
    
    /**
     * Returns the discount in tenths, which works out to 10 × new / old. Example: list price 100
     * and current price 80 give 10 × (1 − 20/100) = 8, formatted as "8.00". The "#.00" pattern
     * drops a leading zero, so 0.5 becomes ".50".
     */
    private String calcDiscount(String oldPriceStr,String newPriceStr){
        float  oldPrice = Float.parseFloat(oldPriceStr);
        float newPrice = Float.parseFloat(newPriceStr);
        float disoutFloat = 10*(1-(oldPrice-newPrice)/oldPrice);
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        return ""+df.format(disoutFloat);
    }
    
    /**
     * Returns an empty string when either date fails to parse. days holds milliseconds, and whole
     * days come from integer division: 3.5 days left shows 剩余3天以上, while anything under one day,
     * including a past deadline, shows 小于1天.
     */
    private String formatRemaining(String publishDate,String purchaseDeadline){
        String disc = "";
        Calendar endTime = parseDate(purchaseDeadline);
        Calendar startTime = parseDate(publishDate);
        if(endTime!=null&&startTime!=null){
            Long days = endTime.getTimeInMillis()-System.currentTimeMillis();
            if((days/(24*60*60*1000))<1){
                Log.e(TAG, (days/(60*60*1000))+"小时");
                disc = "小于1天";
            }else{
                Log.e(TAG, (days/(24*60*60*1000))+"天");
                disc = "剩余"+ (days/(24*60*60*1000))+"天以上";
            }
        }else{
            Log.e(TAG, "时间格式不正确");
        }
        return disc;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until bindDetail has stored a deal.
        if(deal!=null){
            switch (v.getId()) {
            case R.id.groud_more_button:
                if(!imagesLoaded){
                    imagesLoaded = true;
                    showMoreImages();
                }
                break;
            case R.id.prepaid_store:
                Intent i = new Intent(this,WebViewActivity.class);
                i.putExtra("webview", deal.webUrl);
                startActivity(i);
                break;
            case R.id.call:
                String phone = phoneView.getText().toString();
                callPhone(phone);
                Log.e(TAG, "电话号码："+phone);
                break;
            case R.id.groud_buy_button:
                Log.e(TAG, "点击购买!");
                // Buying and collecting both need a non-null, non-empty user id. Null is tested
                // first because the concatenation would turn it into the text "null".
                if(AppUtils.getUserId(this)==null||"".equals(""+AppUtils.getUserId(this))){
                    Toast.makeText(this, "请登录！",Toast.LENGTH_LONG).show();
                }else{
                    // The floating bar is a separate window, so it is removed before the web view
                    // opens or it would stay on top of it.
                    hideFloating();
                    String quantity = "1";
                    // The action request is fired and the deal page opened without waiting for the
                    // result; quantity is fixed at one.
                    Request request = RequestFactory.getGroudActionRequest(businessId, dealId,""+AppUtils.getUserId(this), deal.dataFrom, quantity);
                    launchRequest(request);
                    Intent intent2 = new Intent(this,WebViewActivity.class);
                    intent2.putExtra("webview", deal.dealUrl);
                    startActivity(intent2);
                }                
                break;
            case R.id.title_collection://收藏
                if(AppUtils.getUserId(this)==null||"".equals(""+AppUtils.getUserId(this))){
                    Toast.makeText(this, "请登录！",Toast.LENGTH_LONG).show();
                }else{
                    // The action code sent depends on collectState. The icon and state change only
                    // later, in onRequestSucess, once the response reports success.
                    if(deal.collectState.equals("0")){
                        HashMap<String, String> map = new HashMap<String, String>();
                        String type = "收藏团购";
                        map.put("type", type);
                        MobclickAgent.onEvent(this, "click_collect", map);
                        Request request = RequestFactory.getGroudActionRequest(businessId, dealId, ""+AppUtils.getUserId(this), deal.dataFrom, "0");
                        launchRequest(request);
                    }else{
                        HashMap<String, String> map = new HashMap<String, String>();
                        String type = "取消收藏团购";
                        map.put("type", type);
                        MobclickAgent.onEvent(this, "click_collect", map);
                        Request request = RequestFactory.getGroudActionRequest(businessId, dealId, ""+AppUtils.getUserId(this), deal.dataFrom, "2");
                        launchRequest(request);
                    }                    
                }
                break;
            case R.id.title_share://分享
                HashMap<String, String> map = new HashMap<String, String>();
                String type = "团购分享";
                map.put("type", type);
                MobclickAgent.onEvent(this, "click_share", map);
                AppUtils.showShareDialog(this, "", deal.title, deal.description,
                        "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=app_icon.png", null, null, false, false,false);
                break;
            default:
                break;
            }
        }        
    }
    
    private void showMoreImages(){
        String imgsStr = deal.moreImageUrls;
        // Only the first three comma-separated entries are shown, in groud_1 to groud_3; any
        // further entries are ignored.
        String[] imgs = imgsStr.split(",");
        for(int i = 0; i < imgs.length; i++ ){
            if(i==0){
                ImageView v = (ImageView) findViewById(R.id.groud_1);
                v.setVisibility(View.VISIBLE);
                loadImage(v, imgs[i]);
            }else if(i==1){
                ImageView v = (ImageView) findViewById(R.id.groud_2);
                v.setVisibility(View.VISIBLE);
                loadImage(v, imgs[i]);
            }else if(i==2){
                ImageView v = (ImageView) findViewById(R.id.groud_3);
                v.setVisibility(View.VISIBLE);
                loadImage(v, imgs[i]);
            }
        }
    }
    
    /**
     * Returns null when the text does not parse as yyyy-MM-dd. Otherwise it returns the
     * formatter's own Calendar, which parse has set; a new formatter on each call keeps every
     * returned Calendar separate.
     */
    private Calendar parseDate(String dates) {
        Log.e(TAG, "dates::"+dates);
        Calendar calendar = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.parse(dates);
            calendar = format.getCalendar();
            Log.e(TAG, "时间"+calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return calendar;
    }
    
    /**
     * Asks for confirmation before dialing; both button listeners receive this activity, and the
     * positive one also receives the number.
     */
    private void callPhone(String phone){
    	 new AlertDialog.Builder(this)
         .setTitle("提示")
         .setMessage("确认拨打" + phone + "电话吗？")
         .setPositiveButton("确定",new GroudCallClickListener(this,phone))
         .setNegativeButton("取消",new GroudDismissClickListener(this)).create().show();
    }
}
