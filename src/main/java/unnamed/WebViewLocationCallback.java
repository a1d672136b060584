/*
 * Reloads LoadingWebViewURLActivity's web page with location parameters when a location fix
 * arrives. On each fix with a nonzero latitude it appends the activity's didi params to the page
 * address kept in baseUrl, then stores and loads that URL. It then restarts location and resets
 * the app's distance to 0.
 */
package unnamed;

import android.util.Log;

import com.jalnovia.skycover.activity.LoadingWebViewURLActivity;

public class WebViewLocationCallback implements LocationCallback {
    final LoadingWebViewURLActivity activity;
    /**
     * Null until the first accepted fix; after that it is reused for every later fix, even if the
     * activity's URL changes elsewhere.
     */
    private String baseUrl;

    private WebViewLocationCallback(final LoadingWebViewURLActivity activity) {
	this.activity = activity;
    }

    public WebViewLocationCallback(final LoadingWebViewURLActivity activity, final FinishClickListener listener) {
	this(activity);
    }

    @Override
    public void onLocation(final double longitude, final double latitude, final String address) {
	Log.v(this.activity.TAG, "setLonLatInfo....................");
	// A latitude of exactly 0 counts as no fix and is ignored.
	if (latitude != 0) {
	    Log.v(this.activity.TAG, "开始定位....................");
	    // 动态拼接需要加载的Url
	    // The parameters, already added once before the first fix, go on the page URL without
	    // its query, so they appear once.
	    if (this.baseUrl == null) {
		String url = LoadingWebViewURLActivity.getCurrentUrl(this.activity);
		// For example, page?a=1 is cut to page, and page alone is kept whole.
		int query = url.indexOf('?');
		this.baseUrl = query < 0 ? url : url.substring(0, query);
	    }
	    LoadingWebViewURLActivity.setCurrentUrl(this.activity, this.baseUrl
		    + LoadingWebViewURLActivity.getDidiParams(this.activity));
	    Log.v(this.activity.TAG, "lifeurl==========================>"
		    + LoadingWebViewURLActivity.getCurrentUrl(this.activity));
	    LoadingWebViewURLActivity.getWebView(WebViewLocationCallback.this.activity).loadUrl(
		    LoadingWebViewURLActivity.getCurrentUrl(this.activity));
	    LoadingWebViewURLActivity.getApp(this.activity).startLocation();
	    LoadingWebViewURLActivity.getApp(this.activity).setDistance(0.0);
	}
    }

}
