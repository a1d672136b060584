// Stand-in for the Alipay payment SDK: its web pay page. No pay page is reachable, so it just closes
// (the payment stays unpaid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Goes on (true) or stops (false) after an SSL warning; either way the page closes. */
    public static void a(H5PayActivity activity, boolean proceed) {
        activity.finish();
    }

    public static void f(H5PayActivity activity) {
        activity.finish();
    }
}
