/*
 * Reacts to location fixes for the life-service web page. On each fix with a non-zero latitude, it
 * rebuilds the activity's url from a remembered base plus the activity's parameter string, loads
 * it in the activity's web view, starts a refresh thread and restarts location tracking. The base
 * is the page URL without its query, captured on the first usable fix. This callback overwrites
 * the activity's url field, which it shares with the activity.
 */
package unnamed;

import android.util.Log;

import com.jalnovia.skycover.activity.LifeServiceHTMLActivity;

public class LifeServiceLocationCallback implements LocationCallback {
    final LifeServiceHTMLActivity activity;
    /**
     * Null until the first usable fix, then fixed for this callback's lifetime.
     */
    private String baseUrl;
    
    private LifeServiceLocationCallback(final LifeServiceHTMLActivity activity) {
	this.activity = activity;
    }
    
    /**
     * The handler argument is not used.
     */
    public LifeServiceLocationCallback(LifeServiceHTMLActivity activity, HtmlHandler handler) {
	this(activity);
    }

    @Override
    public void onLocation(final double longitude, final double latitude, final String address) {
	// Latitude 0 is taken as no fix, so nothing loads.
	if (latitude != 0) {
	    // The parameters, already added once before the first fix, go on the page URL without
	    // its query, so they appear once.
	    if (this.baseUrl == null) {
		int query = this.activity.url.indexOf('?');
		// For example, page?a=1 gives base page, and a URL with no '?' is kept whole.
		this.baseUrl = query < 0 ? this.activity.url : this.activity.url.substring(0, query);
	    }
	    this.activity.url = this.baseUrl + LifeServiceHTMLActivity.getDidiParams(this.activity);//先定位再加载地址
	    Log.v(LifeServiceHTMLActivity.getLogTag(this.activity), "lifeurl==========================>" + this.activity.url);
	    LifeServiceHTMLActivity.getWebView(this.activity).loadUrl(this.activity.url);
	    // Each fix starts another refresh thread.
	    PeriodicRefreshThread mRefreshThread = new PeriodicRefreshThread(this.activity);
	    mRefreshThread.start();
	    LifeServiceHTMLActivity.getApp(this.activity).startLocation();
	    // Distance is reset after location tracking restarts.
	    LifeServiceHTMLActivity.getApp(this.activity).setDistance(0.0D);
	    
	}
    }

}
