/*
 * Intercepts every navigation in the daily selection detail page and decides where it goes. For
 * js-call: URLs it parses the payload into ImageParams with Gson and stores the result on the
 * activity, or null on bad JSON. It then reads that value back to decide whether to open the
 * comment panel. The method always returns true, so the WebView never navigates by itself; even
 * ordinary links are loaded explicitly with loadUrl.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.skycover.activity.DailySelectionDetailHtml;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Routes navigation: js-call: URLs carry JSON for the app, tel: opens the dialer, and anything
 * else loads in this view.
 */
public class DailySelectionWebViewClient extends WebViewClient {
	final DailySelectionDetailHtml activity;

	public DailySelectionWebViewClient(DailySelectionDetailHtml activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.v(DailySelectionDetailHtml.getLogTag(activity), "url----->" + url);
		if (url != null && url.startsWith("js-call:")) {
			// The text after the first colon is the JSON payload.
			String urlscheme = url.substring(url.indexOf(":") + 1, url.length());
			Gson gson = new Gson();
			// 解析json
			try {
				DailySelectionDetailHtml.setCallbackInfo(activity, gson.fromJson(urlscheme,
						ImageParams.class));
			} catch (JsonParseException e) {
				// Clearing the stored info on bad JSON stops an earlier call's payload from
				// opening the panel below.
				DailySelectionDetailHtml.setCallbackInfo(activity, null);
			}
			Log.v(DailySelectionDetailHtml.getTraceTag(activity), "吊桶了。。。。。。。。。。。。。。。。。。。。");
			// Only a "keyboard" device opens the comment panel.
			if (DailySelectionDetailHtml.getCallbackInfo(activity) != null
					&& "keyboard".equals(DailySelectionDetailHtml.getCallbackInfo(activity).getDevice())) {
				DailySelectionDetailHtml.openCommentPanel(activity);
			}
		} else if (url != null && url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			// The dialer is started from the WebView's own context.
			view.getContext().startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Replaces the failed page with an empty one.
		view.loadData("", "text/html", "utf-8");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
