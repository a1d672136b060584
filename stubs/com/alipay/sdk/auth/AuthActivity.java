// Stand-in for the Alipay SDK: its sign-in screen. No sign-in service is reachable, so it closes.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static void a(AuthActivity activity) {
        activity.finish();
    }
}
