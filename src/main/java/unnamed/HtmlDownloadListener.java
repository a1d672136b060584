/*
 * Turns downloads started in the daily selection web page into a view intent, so http and https
 * links open in whatever app handles them; other or null urls are dropped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.DailySelectionDetailHtml;

public class HtmlDownloadListener implements DownloadListener {
	final DailySelectionDetailHtml activity;

	public HtmlDownloadListener(final DailySelectionDetailHtml activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

}
