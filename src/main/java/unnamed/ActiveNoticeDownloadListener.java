/*
 * Turns WebView download requests on the notice detail screen into a VIEW intent, so another app
 * opens the URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.ActiveNoticeDetailHtml;

public class ActiveNoticeDownloadListener implements DownloadListener {

    final ActiveNoticeDetailHtml activity;

    public ActiveNoticeDownloadListener(ActiveNoticeDetailHtml activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A null URL or any non-http(s) scheme is dropped silently; the header, type and length
        // arguments are ignored.
        if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
