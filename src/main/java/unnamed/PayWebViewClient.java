/*
 * Drives a payment page inside a WebView and finishes the hosting activity when the page signals a
 * result. A URL containing the close path finishes with result code 1. A URL containing the
 * completion path is URL-decoded, turned into JSON by AiPayActivity.getParams and returned with
 * RESULT_OK as the "params" extra. Every other URL is loaded into the activity's WebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ai.aipay.AiPayActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PayWebViewClient extends WebViewClient {
    final AiPayActivity activity;


    public PayWebViewClient(AiPayActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 用户中途取消支付返回商户
        if (url != null && url.contains("/aiapppayclose.do")) {
            activity.setResult(1);
            activity.finish();
        } else if (url != null
                && url.contains("/aiAppPayComplete.do")) {
            // The one-argument URLDecoder.decode uses the platform default charset and turns "+"
            // into a space.
            String decodedUrl = URLDecoder.decode(url);// 解码
            JSONObject params = AiPayActivity.getParams(activity, decodedUrl);
            Intent intent = new Intent();
            // getParams must return a non-null JSONObject, since toString is called on it
            // directly.
            intent.putExtra("params", params.toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            AiPayActivity.getWebView(activity).loadUrl(url);
        }
        // Returning true tells the WebView this client handled every URL itself, including the two
        // that finish the activity.
        return true;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This and the two page callbacks below only defer to WebViewClient's default behaviour.
        super.onReceivedError(view,
                errorCode, description, failingUrl);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    /**
     * cancel is called for every SslError, whatever its type.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // 证书校验失败时停止加载
        handler.cancel();
    }
}
