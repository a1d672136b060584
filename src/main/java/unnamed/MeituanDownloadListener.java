/*
 * Hands downloads started in the web page to an outside viewer by firing an ACTION_VIEW intent for
 * the URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.MeituanHtml;

public class MeituanDownloadListener implements DownloadListener {

    final MeituanHtml html;

    public MeituanDownloadListener(MeituanHtml html) {
        this.html = html;
    }

    public void onDownloadStart(String url, String arg1, String arg2,
            String arg3, long arg4) {

        // check the url whether legal
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }

        Uri download = Uri.parse(url);
        html.startActivity(new Intent(Intent.ACTION_VIEW, download));
    }
}
