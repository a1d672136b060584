/*
 * Serves as a WebView's DownloadListener. When a page starts a download, an http or https URL is
 * handed to the system with ACTION_VIEW so another app opens it. A null URL or any other scheme is
 * ignored and nothing happens.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.PropertyNoticeHtmlUsActivity;

public class PropertyNoticeDownloadListener implements DownloadListener {

    final PropertyNoticeHtmlUsActivity activity;

    public PropertyNoticeDownloadListener(PropertyNoticeHtmlUsActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
