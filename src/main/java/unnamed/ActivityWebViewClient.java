/*
 * Steers a WebView inside the bank activity and handles every navigation itself. A URL containing
 * the finish-page path is not loaded; it ends the activity with a result of -1 and a "params"
 * extra of "Success". Any other URL loads into the same view. Load errors replace the page with
 * empty HTML, and certificate errors cancel the load.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.skycover.activity.ZhengZhouBankActivity;

public class ActivityWebViewClient extends WebViewClient {

    final ZhengZhouBankActivity activity;

    public ActivityWebViewClient(ZhengZhouBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null url fails the contains check and goes to the else branch.
        if (url != null && url.contains("htmls/20150718/finish.html")) {
            Intent intent = new Intent();
            intent.putExtra("params", "Success");
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            view.loadUrl(url);
        }
        // Returning true means the WebView never runs its own handling for any navigation.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The empty HTML is loaded before the default error handling runs.
        view.loadData("", "text/html", "utf-8");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Do not load pages whose certificate fails validation
        handler.cancel();
    }

}
