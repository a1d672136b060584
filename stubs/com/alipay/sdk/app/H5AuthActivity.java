// Stand-in for the Alipay SDK: its web sign-in page. No sign-in service is reachable; the page
// holds an empty WebView and closes when told to.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class H5AuthActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(d(this));
    }

    /** Goes on (true) or stops (false) after an SSL warning. */
    public static void a(H5AuthActivity activity, boolean proceed) {
        if (!proceed) {
            activity.finish();
        }
    }

    public static void a(H5AuthActivity activity) {
        activity.finish();
    }

    /** A message from the page's script; nothing is signed in here. */
    public static void a(H5AuthActivity activity, String message) {
    }

    public static void b(H5AuthActivity activity) {
    }

    public static void c(H5AuthActivity activity) {
        activity.finish();
    }

    public static WebView d(H5AuthActivity activity) {
        if (activity.webView == null) {
            activity.webView = new WebView(activity);
        }
        return activity.webView;
    }

    public static void i(H5AuthActivity activity) {
    }
}
