/*
 * Shows an activity-notice article in a WebView: initAllMembers reads the page URL, title, article
 * id, image URL and two flag strings from the intent, appends the Base64-encoded user id, enables
 * JavaScript and DOM storage, and loads the page. The share button starts hidden; a tap opens a
 * share dialog built from the title, image and the two flags. Static accessors expose the private
 * fields to code outside the class that holds an instance.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.dialog.ShareDialog;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.Base64Encoder;
import unnamed.ActiveNoticeHandler;
import unnamed.ActiveNoticeDownloadListener;

/**
 * 活动通知详情
 * 
 */

public class ActiveNoticeDetailHtml extends RequestActivity implements
		View.OnClickListener {
	/** 展示html的ProgressWebView */
	private ProgressWebView webView;
	/**
	 * The handler is constructed with this activity during field initialization and handed to the
	 * WebView in initAllMembers.
	 */
	private Handler handler = new ActiveNoticeHandler(this);
	private ShareDialog shareDialog;
	/**
	 * setShareDialog is what makes onClick reuse a stored dialog instead of asking AppUtils to
	 * build a new one.
	 */
	public static ShareDialog getShareDialog(ActiveNoticeDetailHtml a) { return a.shareDialog; }
	public static void setShareDialog(ActiveNoticeDetailHtml a, ShareDialog v) { a.shareDialog = v; }
	private String url;
	public static String getUrl(ActiveNoticeDetailHtml a) { return a.url; }
	// 标题
	private String contentTitle;
	public static String getContentTitle(ActiveNoticeDetailHtml a) { return a.contentTitle; }
	// 文章ID
	private String contentId;
	public static String getContentId(ActiveNoticeDetailHtml a) { return a.contentId; }
	// 图片地址
	private String imageUrl;
	public static String getImageUrl(ActiveNoticeDetailHtml a) { return a.imageUrl; }
	// 收藏标记位
	private String collectFlag;
	// 投诉标记位
	private String complaintFlag;
	/**
	 * Both return true only when the matching flag is exactly "0".
	 */
	public static boolean canComplain(ActiveNoticeDetailHtml a) { return a.isComplaintFlagOff(); }
	public static boolean canCollect(ActiveNoticeDetailHtml a) { return a.isCollectFlagOff(); }

	@Override
	public int getContentViewId() {
		return R.layout.activity_active_notice_detail_html;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		url = getIntent().getStringExtra("url");
		contentTitle = getIntent().getStringExtra("contentTitle");
		contentId = getIntent().getStringExtra("contentId");
		imageUrl = getIntent().getStringExtra("imageUrl");
		collectFlag = getIntent().getStringExtra("collectFlag");
		complaintFlag = getIntent().getStringExtra("complaintFlag");
		// 添加参数user_id
		if (url.contains("?")) {
			url = url
					+ "&user_id="
					+ Base64Encoder.encode(AppUtils.getUserIdOrEmpty(this).getBytes());
		} else {
			url = url
					+ "?user_id="
					+ Base64Encoder.encode(AppUtils.getUserIdOrEmpty(this).getBytes())
					+ "&article_id=" + contentId;
		}
		Log.e(TAG, "----服务详情Html_url----->>>" + url);
		shareButton = (Button) this
				.findViewById(R.id.share_button_service_detail);
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(this);
		shareButton.setBackgroundResource(R.drawable.selector_bt_share);

		TextView service_detail = (TextView) this
				.findViewById(R.id.common_title_view);
		service_detail.setText("活动通知详情");
		service_detail.setVisibility(View.GONE);
		webView = (ProgressWebView) this.findViewById(R.id.activity_order_list);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setHandler(handler);

		webView.setDownloadListener(new ActiveNoticeDownloadListener(this));
		webView.loadUrl(url);
	}

	private Button shareButton;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_button_service_detail:
			// Without a stored dialog, AppUtils.showShareDialog builds one from the page data and
			// the two flag results; once shareDialog is set, taps just show it again.
			if (shareDialog == null) {
				AppUtils.showShareDialog(this, url, contentTitle, "", imageUrl,
						contentId, null, false, isCollectFlagOff(),
						isComplaintFlagOff());
			} else {
				shareDialog.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// contentId and the fixed versionInfo value are sent with the page-start event.
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("contentId", contentId);
		parameter.put("versionInfo", "skycover");
		AIClickAgent.onPageStart(
				"活动通知详情", "1", parameter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the one given to onPageStart in onResume, closing the same page
		// visit.
		AIClickAgent.onPageEnd("活动通知详情");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private boolean isCollectFlagOff() {
		// Null, empty and every value other than "0" give false.
		if (null != collectFlag && !collectFlag.equals("")) {
			if (collectFlag.equals("0")) {
				return true;
			}
		}
		return false;
	}

	private boolean isComplaintFlagOff() {
		if (null != complaintFlag && !complaintFlag.equals("")) {
			if (complaintFlag.equals("0")) {
				return true;
			}
		}
		return false;
	}
}
