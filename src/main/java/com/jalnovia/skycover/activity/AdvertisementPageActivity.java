/*
 * Shows a cached splash advertisement for the chosen community, then moves on to MainActivity.
 * initAllMembers binds the views and calls loadAd, which parses the cached JSON into adInfo and
 * either shows the picture with a countdown from 3 or opens MainActivity straight away. Tapping
 * skip sends two statistics events and opens MainActivity. Tapping the image sets adClicked and
 * calls openAd, which starts MainActivity with a page chosen by ad type stacked above it. The
 * static accessors let code outside the class read adClicked, this activity's context and one
 * shared Handler.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdPageCountdownTask;
import unnamed.AdvertisementInfo;
import unnamed.AppUtils;
import unnamed.ImageUtils;

public class AdvertisementPageActivity extends RequestActivity implements View.OnClickListener{
	private ImageView skipButton;
	private ImageView adImage;
	private TextView countdownText;
	private String communityId;
	private String cityId;
	private String adCachePath;
	private boolean adClicked = false;
	private AdvertisementInfo adInfo;
	/**
	 * Holds this activity itself; it is returned by getActivityContext and used for the dwell-time
	 * event.
	 */
	private Context context = this;
	/**
	 * Static, so one Handler serves every instance and getHandler can return it without an
	 * activity reference.
	 */
	private static final Handler adHandler = new Handler();

	/**
	 * Static accessor taking the instance; true once the ad image has been tapped.
	 */
	public static boolean isAdClicked(AdvertisementPageActivity pageActivity){
		return pageActivity.adClicked;
	}

	public static Context getActivityContext(AdvertisementPageActivity pageActivity){
		return pageActivity.context;
	}

	public static Handler getHandler(){
		return adHandler;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_advertisement;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		skipButton = (ImageView)findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);
		adImage = (ImageView)findViewById(R.id.ad_image);
		adImage.setOnClickListener(this);
		countdownText = (TextView)findViewById(R.id.count_down_text);
		communityId = AppUtils.getChoseCommunityId(this);
		cityId = AppUtils.getCityId(this);
		// The cache key is "AdvertisementPage" followed by the chosen community id, the same key
		// loadAd uses for the ad JSON.
		adCachePath = AppUtils.getAdTime(this, "AdvertisementPage" + AppUtils.getChoseCommunityId(this));
		// Runs last, because the countdown task and the image display write into views bound
		// above.
		loadAd();
	}

	public void loadAd(){

		try {
			String adJson = AppUtils.getAdData(this, "AdvertisementPage" + AppUtils.getChoseCommunityId(AdvertisementPageActivity.this));
			// A null or empty cached string means there is no ad, so the page is skipped.
			if(adJson != null && !"".equals(adJson)){
				Gson gson = new Gson();
				adInfo = gson.fromJson(adJson, AdvertisementInfo.class);
				if(adInfo != null){
					// The ad is shown only when isShow is "0" and a picture is set; any other
					// isShow value goes to MainActivity. A null isShow throws here and the catch
					// below opens MainActivity.
					if(adInfo.getIsShow().equals("0") && adInfo.getAdPicture() != null){
						ImageUtils.displayImage2(adImage, adInfo.getAdPicture(), true, true);
						// Counts down from 3 in countdownText; the skip handler later reads that
						// text to work out the time spent on the page.
						AdPageCountdownTask timeDown = new AdPageCountdownTask(AdvertisementPageActivity.this,countdownText, 3);
						timeDown.execute();
					}else {
						openMainActivity();
					}
				}
			}else {
				openMainActivity();
			}
		} catch (Exception e) {
			// Any exception while reading, parsing or showing the ad is printed and then handled
			// like a missing ad.
			e.printStackTrace();
			openMainActivity();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.skip_button:
			Map<String, String> statisticsMap = new HashMap<>();
			statisticsMap.put("用户id", AppUtils.getUserId(this));
			statisticsMap.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "点击广告跳过按钮", "2", statisticsMap);
			statisticsMap = new HashMap<>();
			statisticsMap.put("versionInfo", "skycover");
			// Seconds on the page are 3 minus the number still shown; for example, a text of "1"
			// gives 3 - 1 = 2.
			int time = 3-Integer.valueOf(countdownText.getText().toString()).intValue();
			statisticsMap.put("时间", time+"");
			AIClickAgent.onEvent(context, "广告页面停留时间", "2", statisticsMap);
			openMainActivity();
			break;
		case R.id.ad_image:
			// Set before openAd, so isAdClicked already reports true while the next screens start.
			adClicked = true;
			openAd();
			break;
		default:
			break;
		}
	}

	public void openMainActivity(){
		Intent activity3 = new Intent(AdvertisementPageActivity.this, MainActivity.class);
		startActivity(activity3);
		// finish removes the splash page, so pressing back in MainActivity does not return to the
		// ad.
		finish();
	}

	public void openAd(){
		if(adInfo != null){
			Map<String, String> statisticsMap = new HashMap<>();
			statisticsMap.put("versionInfo", "skycover");
			statisticsMap.put("广告页id", adInfo.getAdId());
			statisticsMap.put("广告类型", adInfo.getAdType());
			statisticsMap.put("城市id", AppUtils.getCityId(this));
			statisticsMap.put("小区id", AppUtils.getChoseCommunityId(this));
			statisticsMap.put("用户id", AppUtils.getUserId(this));
			AIClickAgent.onEvent(this, "点击广告页", "2", statisticsMap);
			// Every branch that calls startActivities puts mainIntent first, so the target page
			// opens on top of MainActivity and back leads to the main screen.
			Intent mainIntent = new Intent(AdvertisementPageActivity.this, MainActivity.class);
			Intent adIntent;
			switch (adInfo.getAdType()) {
				//1-外部网址
				case "1":
					adIntent = new Intent(AdvertisementPageActivity.this, LoadingWebViewURLActivity.class);
					adIntent.putExtra("url", adInfo.getUrl());
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				//2-商户详情页
				case "2":
					adIntent = new Intent(AdvertisementPageActivity.this, ShopHomePageActivity.class);
					adIntent.putExtra("partnerId", adInfo.getPartnerId());
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				//3-驿站
				case "3":
					adIntent = new Intent(AdvertisementPageActivity.this,CommunityInnActivity.class);
					adIntent.putExtra("stationType", adInfo.getStationType());
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				//4-邻里圈首页
				case "4":
					adIntent = new Intent(AdvertisementPageActivity.this, NeighborhoodringActivity.class);
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				case "5":
					adIntent = new Intent(AdvertisementPageActivity.this, BoutiqueActivity.class);
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				//6-商品详情
				case "6":
					// Types 6, 7 and 8 need a signed-in user. An empty user id opens the login
					// page instead, still above MainActivity.
					if ("".equals(AppUtils.getUserId(AdvertisementPageActivity.this))) {
						adIntent = new Intent(AdvertisementPageActivity.this,LoginActivity.class);
						startActivities(new Intent[]{mainIntent, adIntent});
					}else{
						adIntent = new Intent(AdvertisementPageActivity.this, GoodIntroduceActivity.class);
						adIntent.putExtra("goodsId", adInfo.getGoodsId());
						adIntent.putExtra("publishId", adInfo.getPublishId());
						startActivities(new Intent[]{mainIntent, adIntent});
					}
					break;
				//7-开启积分商城
				case "7":
					if ("".equals(AppUtils.getUserId(AdvertisementPageActivity.this))) {
						adIntent = new Intent(AdvertisementPageActivity.this,LoginActivity.class);
						startActivities(new Intent[]{mainIntent, adIntent});
					}else{
						adIntent = new Intent(AdvertisementPageActivity.this,IntegralMallActivity.class);
						startActivities(new Intent[]{mainIntent, adIntent});
					}
					break;
				//8-积分活动详情页
				case "8":
					if ("".equals(AppUtils.getUserId(AdvertisementPageActivity.this))) {
						adIntent = new Intent(AdvertisementPageActivity.this,LoginActivity.class);
						startActivities(new Intent[]{mainIntent, adIntent});
					}else{
						// Type "0" opens the auction detail and type "1" opens the exchange
						// detail; both receive the activity id and gift id.
						if (adInfo.getType().equals("0")) {
							adIntent = new Intent(AdvertisementPageActivity.this, IntegralAuctionDetailActivity.class);
							adIntent.putExtra("activityId", adInfo.getActivityId());
							adIntent.putExtra("giftId", adInfo.getGiftId());
							startActivities(new Intent[]{mainIntent, adIntent});
						} else if (adInfo.getType().equals("1")) {
							adIntent = new Intent(AdvertisementPageActivity.this, ExchangesDetailsActivity.class);
							adIntent.putExtra("activityId", adInfo.getActivityId());
							adIntent.putExtra("giftId", adInfo.getGiftId());
							startActivities(new Intent[]{mainIntent, adIntent});
						}
					}
					break;
				//9-消息列表页
				case "9":
					adIntent = new Intent(AdvertisementPageActivity.this, MessageListActivity.class);
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				//10-社区服务
				case "10":
					adIntent = new Intent(AdvertisementPageActivity.this, CommunityServiceActivity.class);
					startActivities(new Intent[]{mainIntent, adIntent});
					break;
				// An unrecognised ad type simply continues to MainActivity.
				default:
					openMainActivity();
					break;
			}
			// Applied after whichever branch ran, including the default one.
			overridePendingTransition(android.R.anim.fade_in, R.anim.anim_activity_hold);
		}else{
			// With no parsed ad, a tap just continues to MainActivity.
			openMainActivity();
		}
	}

}
