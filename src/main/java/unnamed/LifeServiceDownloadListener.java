/*
 * Download listener that hands http and https download URLs to another app through an ACTION_VIEW
 * intent. The WebView itself does not download anything.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.LifeServiceHTMLActivity;

/**
 * Hands downloads from the web page to an outside app.
 */
public class LifeServiceDownloadListener implements DownloadListener {
    final LifeServiceHTMLActivity activity;

    public LifeServiceDownloadListener(final LifeServiceHTMLActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
	// URLs with any other scheme, and null, are ignored, so those downloads do nothing.
	if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
	    // ACTION_VIEW lets the system choose an app for the URL. The user agent, content
	    // disposition, MIME type and length are not passed on.
	    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
    }
}
