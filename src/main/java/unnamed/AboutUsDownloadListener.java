package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.AboutUsActivity;

public class AboutUsDownloadListener implements DownloadListener {

    final AboutUsActivity activity;

    public AboutUsDownloadListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A null URL or any other scheme, such as a data: or file: link, is ignored silently.
        if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
