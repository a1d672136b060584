/*
 * Passes downloads triggered in the message detail web page to whatever app handles ACTION_VIEW
 * for the URL, started from the detail activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.jalnovia.skycover.activity.MessageHtmlDetail;

public class MessageDetailDownloadListener implements DownloadListener {

    final MessageHtmlDetail detail;

    public MessageDetailDownloadListener(MessageHtmlDetail detail) {
        this.detail = detail;
    }

    public void onDownloadStart(String url, String arg1, String arg2,
            String arg3, long arg4) {

        // check the url whether legal
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }

        Uri download = Uri.parse(url);
        detail.startActivity(new Intent(Intent.ACTION_VIEW, download));
    }
}
