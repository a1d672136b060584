/*
 * Sends files that the service detail web page tries to download to whatever app handles a view
 * intent, started from the IMServiceDetailHtml activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.IMServiceDetailHtml;

public class DownloadStartListener implements DownloadListener {
	final IMServiceDetailHtml webView;
	public DownloadStartListener(IMServiceDetailHtml webView){
		this.webView = webView;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		// Only http and https URLs are passed on; null and other schemes are dropped silently.
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			webView.startActivity(intent);
		}

	}
}
