/*
 * Shows a product's details in a ProgressWebView and lets the user collect it. initAllMembers
 * reads goodsId, turns on JavaScript and sets a download listener; loadUrl passes URLs to the web
 * view. toggleCollect records the requested state and sends the collect request, and
 * onRequestSucess reports the result to collectListener, which must be set through
 * setCollectListener first.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.GoodDetailDownloadListener;
import unnamed.LoadStateCallback;
import unnamed.LoadingType;
import unnamed.RequestFactory;

/**
 * 商品详细信息页面
 */
public class GoodDetailActivity extends RequestActivity {
	private Context context = this;
	private boolean collected;
	public LoadStateCallback collectListener;
	private String goodsId;
	public ProgressWebView webView;

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsId");
		webView = (ProgressWebView) findViewById(R.id.MyGoodsWebView);
		// JavaScript is enabled for every page loaded into this view.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new GoodDetailDownloadListener(this));
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void onDestroy() {
		super.onDestroy();
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("商品详细信息");
		MobclickAgent.onResume(this);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("商品ID", "" + goodsId);
		map.put("versionInfo", "skycover");
		AIClickAgent.onPageStart(
				"O2O-商品详细信息页",
				"1", map);
		AIClickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商品详细信息");
		MobclickAgent.onPause(this);
		AIClickAgent
				.onPageEnd("O2O-商品详细信息页");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_item_detail
				;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// Only collection results are handled here, and the listener gets the opposite of the last
		// collect value, so collect true gives false.
		if (resultData.containsKey("response_add_goods_collection")) {
			collectListener.setLoading(collected ? false : true);
		}
	}

	/**
	 * publishId comes from the caller. Logged-out users go to login and nothing is sent; the
	 * cancel event is logged only when collect is true.
	 */
	public void toggleCollect(boolean collect, String publishId) {
		this.collected = collect;
		String userId = AppUtils.getUserIdOrEmpty(this);
		if (userId.equals("")) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "收藏帖子");
			MobclickAgent.onEvent(this, "click_collect", map);
			if (collect) {
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("动作", "取消");
				map1.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "商品详情 - 取消收藏",
						"2", map1);
			}
			AppUtils.getDeviceId(this);
			launchRequest(RequestFactory.createCollectRequest(userId, goodsId,
					collect, publishId));
		}
	}

	public void setCollectListener(LoadStateCallback listener) {
		collectListener = listener;
	}

}
