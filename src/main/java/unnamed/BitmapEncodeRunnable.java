/*
 * Converts a bitmap to Base64, URL-encodes it and passes it to a page script by loading a
 * javascript: URL in the activity's WebView. CommercialBitmapCallback runs it on the UI thread,
 * where the WebView call is made.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.CommercialTenantActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class BitmapEncodeRunnable implements java.lang.Runnable {

    final CommercialBitmapCallback owner;
    final Bitmap bitmap;

    BitmapEncodeRunnable(CommercialBitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String image = Base64Util.toBase64(bitmap);
        // Stays empty if the UTF-8 encoding throws, and the script then receives an empty string.
        String urlEncode = "";
        try {
            urlEncode = URLEncoder.encode(image, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If there is no file callback, or its callback name is null, the encoded image is not
        // delivered.
        if (CommercialTenantActivity.getFileCallback(owner.activity) != null) {
            String jCallback = CommercialTenantActivity.getFileCallback(owner.activity).getCallback();
            AppLog.logDebug("image64", image);
            if (jCallback != null) {
                // passes the encoded image to the page's JavaScript callback
                String loadUrl = "javascript:" + jCallback + "('%s')";
                AppLog.logDebug("javascript", String.format(loadUrl, urlEncode));
                // With callback name onImage and encoded data abc%2B, the loaded URL is
                // javascript:onImage('abc%2B').
                CommercialTenantActivity.getWebView(owner.activity).loadUrl(String.format(loadUrl, urlEncode));
            }
        }
    }
}
