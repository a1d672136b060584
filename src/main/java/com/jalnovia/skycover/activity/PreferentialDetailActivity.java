/*
 * Shows one coupon's details. initAllMembers reads businessId and couponId from the intent,
 * getInitialRequest asks for the coupon with the user id, and onRequestSucess either renders the
 * returned CouponItem through showDetail or handles a collect or uncollect reply. showDetail
 * records the screen size, fills the texts, starts an asynchronous logo download into a named file
 * and wires the click targets. onClick ignores every tap until detail is set, then handles the
 * logo zoom, collecting, sharing, calling and web pages.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.jalnovia.skycover.utils.view.DragImageView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CouponItem;
import unnamed.DialogDismissListener;
import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.PhoneCallDialogListener;
import unnamed.PreferentialDetailImageCallback;
import unnamed.PreferentialLayoutListener;
import unnamed.RequestFactory;

public class PreferentialDetailActivity extends RequestActivity {
	
	String businessId;
	String couponId;
	/**
	 * Null until a detail reply arrives; onClick and the collect reply both rely on it.
	 */
	CouponItem detail;
	
	LinearLayout contentLayout = null;
	Bitmap logoBitmap = null;
	String logoFileName;
	private TextView telephoneView;
	
	RelativeLayout detailLayout;
	public DragImageView dragImageView;
	Button collectButton;
	Button webButton;
	
	private int screenWidth;
	private int screenHeight;
	
	/**
	 * Read and written only through the static accessors.
	 */
	private int downloadState = 0;
	/**
	 * onClick opens the zoomed logo only once this is true.
	 */
	public boolean logoLoaded = false;
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("优惠"); //统计页面
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("优惠"); //统计页面
		MobclickAgent.onPause(this);
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.preferential_detail_layout;
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
	    businessId = getIntent().getStringExtra("businessId");
	    couponId = getIntent().getStringExtra("couponId");
	}
	
	@Override
	public Request getInitialRequest() {
		// The user id is joined into a string, so a null id is sent as the text "null".
		launchRequest(RequestFactory.getCouponDetail(businessId, couponId, ""+AppUtils.getUserId(this)));
		return super.getInitialRequest();
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request,  resultData);
		//优惠详情
    	if(resultData.containsKey("response_preferentialdetail")){
            // 服务器实时返回数据
        	CouponItem detailData = (CouponItem)resultData.getParcelable("response_grouddetail_info");
        	// A missing detail object shows a toast and leaves detail null, so every later tap is
        	// ignored.
        	if(detailData != null){
        		showDetail(detailData);
        	}else{
        		Toast.makeText(this, "优惠详情不存在！", Toast.LENGTH_LONG).show();
        	}
        //优惠收藏
    	}else if(resultData.containsKey("response_preferentialcollection")){
    		// A reply of "1" flips the local collect state and the button background between the
    		// two states; any other reply shows a failure toast and changes nothing.
    		if(resultData.getString("response_grouddetail_info").equals("1")){
    			if(detail.collectState.equals("0")){
    				collectButton.setBackgroundResource(R.drawable.coupons_collected);
    				detail.collectState = "1";
    				Toast.makeText(this, "优惠收藏成功！", Toast.LENGTH_LONG).show();
    			}else{
    				detail.collectState = "0";
    				collectButton.setBackgroundResource(R.drawable.coupons_collect);
    				Toast.makeText(this, "优惠取消收藏成功！", Toast.LENGTH_LONG).show();
    			}
    		}else{
    			Toast.makeText(this, "操作失败！", Toast.LENGTH_LONG).show();
    		}
        }else{
        	// Any result with neither key shows the error message it carries.
        	Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
        }
	}
	
	private void showDetail(CouponItem detailObj){
		this.detail = detailObj;
		WindowManager manager = getWindowManager();  
		// Stored so the zoomed logo can be scaled to the screen.
		screenWidth = manager.getDefaultDisplay().getWidth(); 
		screenHeight = manager.getDefaultDisplay().getHeight(); 
		((TextView)findViewById(R.id.title_centre_text)).setText(detailObj.name);
		((TextView)findViewById(R.id.title)).setText(detailObj.title);
		((TextView)findViewById(R.id.content_center_textview)).setText(detailObj.description);
		
		Button shareBtn = (Button)findViewById(R.id.share);
		shareBtn.setOnClickListener(this);
		
		((TextView)findViewById(R.id.limit)).setText("有限期  "+detailObj.publishDate+" 至 "+detailObj.expirationDate);
		
		
		detailLayout = (RelativeLayout)findViewById(R.id.content_layout_detail);
		detailLayout.setOnClickListener(this);
		ImageView imageView = (ImageView)findViewById(R.id.content_logo_image);
		loadLogo(imageView, detailObj.logoImgUrl);
		imageView.setOnClickListener(this);
		
		dragImageView = (DragImageView)findViewById(R.id.drag_image_view);
		dragImageView.setmActivity(this);
		dragImageView.getViewTreeObserver().addOnGlobalLayoutListener(new PreferentialLayoutListener(this));
		
		((TextView)findViewById(R.id.content_shop_address)).setText(detailObj.name);
		telephoneView = (TextView)findViewById(R.id.content_address);
		telephoneView.setText(detailObj.telephone);

		((TextView)findViewById(R.id.content_shop_location)).setText(detailObj.address);
		
		collectButton = (Button)findViewById(R.id.shop_collection_button);
		collectButton.setOnClickListener(this);
		// Only "0" counts as not collected; any other value shows the collected background.
		if(detailObj.collectState.equals("0")){
			collectButton.setBackgroundResource(R.drawable.coupons_collect);
		}else{
			collectButton.setBackgroundResource(R.drawable.coupons_collected);
		}
		RelativeLayout contentCall = (RelativeLayout)findViewById(R.id.content_call);
		contentCall.setOnClickListener(this);
		
		webButton = (Button) findViewById(R.id.title_reading_now);
		webButton.setOnClickListener(this);
		
		((ImageView)findViewById(R.id.give_heart_tag)).setOnClickListener(this);
	}
	
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Always shows the detail indicator, whatever type is passed in.
		super.onLoadingIndicatorShow(LoadingType.GROUDDETAIL);
	}
	
	//异步加载logo图
    private void loadLogo(ImageView imageView, String imageUrl){
    	// The name is a fixed prefix plus the URL's extension; for example, …/img/a.png gives
    	// "preferential.png", so coupons with the same extension share one file. A URL with no dot
    	// makes substring throw.
    	logoFileName = "preferential"+imageUrl.substring(imageUrl.lastIndexOf("."));
    	//调用异步图片加载器加载图片
        AsyncImageLoader imageLoader = new AsyncImageLoader();
        imageLoader.loadImageAsyncNamed(imageUrl, logoFileName, new PreferentialDetailImageCallback(this, imageView));
    }
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View view){
		if(detail != null){
			switch (view.getId()) {
				case R.id.content_buy_button1:
					AppLog.logError(TAG, "点击购买!");
					break;
				case R.id.content_logo_image:
					if(logoLoaded){
						// Reads the downloaded file back and scales it to the screen; if decoding
						// fails, the overlay still opens with whatever image it held before.
						Bitmap bitmap = AppUtils.decodeFileSafe(AsyncImageLoader.imageDir+logoFileName);
						if(bitmap != null){
							bitmap = AppUtils.scaleBitmap(bitmap, screenWidth, screenHeight);
							dragImageView.setImageBitmap(bitmap);
						}
						detailLayout.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.content_layout_detail:
					// Tapping the overlay hides it again.
					detailLayout.setVisibility(View.GONE);
					break;
				case R.id.title_reading_now:
					Intent intent = new Intent(this, WebViewActivity.class);
					intent.putExtra("webview", detail.webUrl);
					startActivity(intent);
					break;
				case R.id.content_call:
					callPhone(telephoneView.getText().toString());
					break;
				case R.id.shop_collection_button:
					// Needs a non-empty user id. A coupon not yet collected sends action "0", and
					// one already collected sends "2" to cancel.
					if(AppUtils.getUserId(this) != null && !"".equals(""+AppUtils.getUserId(this))){
						if(detail.collectState.equals("0")){
						    Map<String, String> event = new HashMap<String, String>();
				            event.put("type", "收藏优惠");
				            MobclickAgent.onEvent(this, "click_collect", event);
							//请求服务器收藏
							launchRequest(RequestFactory.collectCoupon(businessId, couponId, ""+AppUtils.getUserId(this), detail.dataFrom, "0"));
						}else{
							Map<String, String> event = new HashMap<String, String>();
				            event.put("type", "取消收藏优惠");
				            MobclickAgent.onEvent(this, "click_collect", event);
							//请求服务器取消收藏
							launchRequest(RequestFactory.collectCoupon(businessId, couponId, ""+AppUtils.getUserId(this), detail.dataFrom, "2"));
						}
					}else{
						Toast.makeText(this, "请登录！", Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.share:
					Map<String, String> event = new HashMap<String, String>();
		            event.put("type", "优惠分享");
		            MobclickAgent.onEvent(this, "click_share", event);
					// The fixed icon URL and texts from the detail fill the share dialog.
					AppUtils.showShareDialog(this, "", detail.title, detail.description, 
		            		"http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=app_icon.png",
		            		null,null,false,false,false);
					break;
				case R.id.give_heart_tag:
					Intent intent1 = new Intent(this, WebViewActivity.class);
					intent1.putExtra("webview", detail.couponH5Url);
					startActivity(intent1);
					break;
			}
		}
	}
	
	//拨打电话
	private void callPhone(final String phone){
		// Asks for confirmation first; only the positive button passes the number to
		// PhoneCallDialogListener.
		new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("确认拨打"+phone+"电话吗？")
			.setPositiveButton("确定", new PhoneCallDialogListener(this, phone))
		 	.setNegativeButton("取消",new DialogDismissListener(this))
            .create().show();
	}

	public static int getDownloadState(PreferentialDetailActivity activity){
		return activity.downloadState;
	}

	/**
	 * Stores the value and returns it unchanged.
	 */
	public static int setDownloadState(PreferentialDetailActivity activity, int num){
		activity.downloadState = num;
		return num;
	}

	public static int getScreenHeight(PreferentialDetailActivity activity){
		return activity.screenHeight;
	}

	public static int getScreenWidth(PreferentialDetailActivity activity){
		return activity.screenWidth;
	}
}
