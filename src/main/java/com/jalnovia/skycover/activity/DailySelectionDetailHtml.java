/*
 * Shows one daily-selection article in a web view whose URL carries the current user id,
 * Base64-encoded. A share dialog also drives collecting and reporting, and a comment panel passes
 * its text to a JavaScript callback in the page. initAllMembers fills the article fields from
 * intent extras; the share dialog, created on the first share click, calls back onCollect and
 * onReport. The collect reply updates the shared DailySelectionFragment.isChange flag and the
 * dialog, and the report screen's result updates the dialog's complaint flag.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.dialog.ShareDialog;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;
import java.util.Map;

import unnamed.Base64Encoder;
import unnamed.DailySelectionFragment;
import unnamed.RequestFactory;
import unnamed.AppUtils;
import unnamed.HtmlDownloadListener;
import unnamed.DailySelectionWebViewClient;
import unnamed.ImageParams;

public class DailySelectionDetailHtml extends RequestActivity implements
		View.OnClickListener, ShareDialog.OnLabClickListener {
	private ProgressWebView webView;
	private String url, contentId, imageUrl, contentTitle;
	private TextView submitCommentButton;
	private EditText commentInput;
	private RelativeLayout commentPanel;
	private boolean commentPanelShown = false;
	private InputMethodManager inputMethodManager;
	/**
	 * 收藏标记位
	 */
	private String collectFlag;
	/**
	 * 投诉标记位
	 */
	private String complaintFlag;

	private Button shareButton;
	private ShareDialog shareDialog;

	/**
	 * 评论后的回调 js函数名
	 */
	private ImageParams callbackInfo;

	@Override
	public int getContentViewId() {
		return R.layout.dailyselection_webview_layout;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// The url extra is dereferenced just below, so it must be present.
		url = getIntent().getStringExtra("url");
		contentId = getIntent().getStringExtra("contentId");
		contentTitle = getIntent().getStringExtra("contentTitle");
		imageUrl = getIntent().getStringExtra("imageUrl");
		collectFlag = getIntent().getStringExtra("collectFlag");
		complaintFlag = getIntent().getStringExtra("complaintFlag");

		// Adds the encoded user id as a query parameter, e.g. page?x=1 becomes
		// page?x=1&user_id=<encoded>; only a URL without a query also gets article_id=contentId.
		if (url.contains("?")) {
			url = url + "&user_id=" + Base64Encoder.encode(AppUtils.getUserId(this).getBytes());
		}else{
			url = url + "?user_id=" + Base64Encoder.encode(AppUtils.getUserId(this).getBytes()) +"&article_id=" +contentId;
		}

		Log.e(TAG, "----详情Html_url----->>>" + url);

		shareButton = (Button) findViewById(R.id.registanceTitlebarBtn);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		shareButton.setBackgroundResource(R.drawable.share_black_not_press);
		TextView titlebarTv = (TextView) findViewById(R.id.registance_title_bar_title);
		titlebarTv.setText("每日精选详情");
		titlebarTv.setVisibility(View.GONE);
		submitCommentButton = (TextView) findViewById(R.id.submit_comment);
		submitCommentButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentPanel = (RelativeLayout) findViewById(R.id.comment_panel);

		webView = (ProgressWebView) findViewById(R.id.web_view);
		// Comment submission runs a javascript: URL against the page, so JavaScript must be on;
		// DOM storage is enabled too, and the client receives this activity.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new HtmlDownloadListener(this));

		webView.getSettings();
		webView.getSettings().setJavaScriptEnabled(true);
		// 开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new DailySelectionWebViewClient(this));

		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 投诉回调
		Log.v(TAG, "requestCode----->" + requestCode + "----resultCode---->"
				+ resultCode);
		// Only the report screen started by onReport with request code 200, returning result code
		// 100 and a result extra, updates the share dialog's complaint flag.
		if (requestCode == 200
				&& resultCode == 100) {
			if (data.hasExtra("result")) {
				boolean result = data.getBooleanExtra("result", false);
				Log.v(TAG, "result---->" + result);
				shareDialog.setComplaintFlag(result);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.registanceTitlebarBtn:
			// Built once from a share URL with user_id renamed to fid (?user_id=abc becomes
			// ?fid=abc), seeded with DailySelectionFragment.isChange and the complaint setting.
			// Later clicks only show it again; if url is null nothing is built.
			if (shareDialog == null) {
				if (url != null) {
					String replace = url.replace("user_id", "fid");
					Log.v(TAG, "shareurl----->" + replace + "-----url----->"
							+ url);
					shareDialog = AppUtils.showShareDialog(this, replace,
							contentTitle, "", imageUrl, contentId, this, true,
							DailySelectionFragment.isChange,isComplaintEnabled());
				}
			} else {
				shareDialog.show();
			}
			break;
		case R.id.submit_comment:
			// Does anything only after setCallbackInfo has stored info with a callback name;
			// otherwise the click is ignored and the panel stays open.
			if(callbackInfo!=null){
				String callback = callbackInfo.getCallback();
				if(callback!=null){
					Map<String, String> map=new HashMap<String, String>();
					map.put("文章id", contentId);
					map.put("versionInfo", "skycover");
					AIClickAgent.onEvent(this, "小区驿站-每日精选发表评论", "2", map);
					String scriptFormat = "javascript:"+callback+"('%s')";
					Log.d("javascript", String.format(scriptFormat, commentInput.getText().toString()));
					// 转义后作为 js 字符串参数传入
					String comment = commentInput.getText().toString()
							.replace("\\", "\\\\").replace("'", "\\'")
							.replace("\r", "\\r").replace("\n", "\\n");
					// Backslashes are escaped before quotes and line breaks; reversing that would
					// double the backslashes just added. For example, it's becomes it\'s inside
					// the single-quoted argument.
					webView.loadUrl(String.format(scriptFormat,  comment));
					hideCommentPanel();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Map<String,String> map=new HashMap<String, String>();
		map.put("versionInfo", "skycover");
		map.put("contentId", contentId);
		// Page timing is paired: onPageStart here in onResume, onPageEnd in onPause.
		AIClickAgent.onPageStart("每日精选详情", "1",map);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		AIClickAgent.onPageEnd("每日精选详情");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);

		// Collect reply: with result 0, isChange becomes true when collectFlag was "0" and false
		// otherwise. On failure the opposite value is set and the server message is toasted.
		if (request.getRequestType() == 2066) {
			int result = resultData
					.getInt("response_collect_selection");
			if (result == 0) {
				if (collectFlag.equals("0")) {
					DailySelectionFragment.isChange = true;
				} else {
					DailySelectionFragment.isChange = false;
				}
				shareDialog.setCollectFlag(DailySelectionFragment.isChange);
			} else {
				if (collectFlag.equals("0")) {
					DailySelectionFragment.isChange = false;
				} else {
					DailySelectionFragment.isChange = true;
				}
				Toast.makeText(this,
						resultData.getString("response_error_message"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCollect(String param) {
		Map<String,String> map=new HashMap<String, String>();
		map.put("文章id", contentId);
		map.put("versionInfo", "skycover");
		AIClickAgent.onEvent(this, "小区驿站-每日精选收藏", "2", map);
		// Stored before the request so the reply handler can compare against it; with no user id
		// the login screen opens instead and nothing is sent.
		collectFlag = param;
		if (AppUtils.getUserId(this) == null || "".equals(AppUtils.getUserId(this))) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			launchRequest(RequestFactory.collectSelection(AppUtils.getDeviceId(this),
					AppUtils.getUserId(this), "1", contentId, param, this));
		}
	}

	@Override
	public void onReport() {
		if (AppUtils.getUserId(this) == null || "".equals(AppUtils.getUserId(this))) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Intent intent = new Intent(this, ReportActivity.class);
			intent.putExtra("contentId", contentId);
			startActivityForResult(intent,
					200);
		}
	}

	private boolean isComplaintEnabled() {
		// Complaints are enabled only when the flag is exactly "0"; null, empty or any other value
		// disables them.
		if (complaintFlag != null && !complaintFlag.equals("")) {

			return complaintFlag.equals("0");
		}
		return false;
	}

	private void showCommentPanel() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		commentPanel.setVisibility(View.VISIBLE);
		commentInput.requestFocus();
		commentPanelShown = true;
		// toggleSoftInput flips the keyboard state rather than forcing it on; focus was moved to
		// the comment field first.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void hideCommentPanel() {
		commentInput.clearFocus();
		// The keyboard is hidden only when some view still has focus with a window token; the text
		// is cleared and the panel hidden either way.
		if (getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		commentInput.setText(null);
		commentPanel.setVisibility(View.GONE);
		commentPanelShown = false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Static hooks let helper classes open the panel and read or set the callback info;
	 * getTraceTag and getLogTag both return the same TAG.
	 */
	public static void openCommentPanel(DailySelectionDetailHtml client) {
		client.showCommentPanel();
	}

	public static String getTraceTag(DailySelectionDetailHtml client) {
		return client.TAG;
	}

	public static String getLogTag(DailySelectionDetailHtml client) {
		return client.TAG;
	}

	public static ImageParams setCallbackInfo(DailySelectionDetailHtml client,
			ImageParams callbackInfo) {
		client.callbackInfo = callbackInfo;
		return callbackInfo;
	}

	public static ImageParams getCallbackInfo(DailySelectionDetailHtml client) {
		return client.callbackInfo;
	}
}
