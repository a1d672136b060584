/*
 * Replaces the WebView's JavaScript alert, confirm and prompt dialogs with native AlertDialogs
 * built on the H5PayActivity passed in. Each handler shows the page's message under a fixed title
 * with an OK button and a Cancel button. Both button listeners receive this client and the
 * JsResult, so the script resumes once the user picks one.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayActivity;

/**
 * 本地html中对js支持的处理，此处是处理弹框的
 */
public class H5PayChromeClient extends WebChromeClient {
    final H5PayActivity activity;

    private H5PayChromeClient(H5PayActivity h5PayActivity) {
        activity = h5PayActivity;
    }

    /**
     * The byte argument is ignored; this public constructor only forwards to the private one.
     */
    public H5PayChromeClient(H5PayActivity h5PayActivity, byte b) {
        this(h5PayActivity);
    }

    /**
     * Returning true tells WebView that the dialog is handled here, so the page waits until a
     * button listener settles the result.
     */
    @Override
    public boolean onJsAlert(WebView wView, String localUrl, String messageStr,
                             final JsResult result) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(messageStr)
                .setPositiveButton("确定", new JsConfirmListener(this, result))
                .setNegativeButton("取消", new JsCancelClickListener(this, result))
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView wView, String localUrl, String messageStr,
                               final JsResult result) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(messageStr)
                .setPositiveButton("确定", new JsConfirmClickListener(this, result))
                .setNegativeButton("取消", new JsConfirmCancelListener(this, result))
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView wView, String localUrl, String messageStr,
                              String defaultValue, final JsPromptResult result) {
        // defaultValue is not put into the dialog; only the message text is displayed.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(messageStr)
                .setPositiveButton("确定", new JsPromptConfirmListener(this, result))
                .setNegativeButton("取消", new JsPromptCancelListener(this, result))
                .show();
        return true;
    }
}
