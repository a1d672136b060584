// Stand-in for the ZBar QR scanner screen: there is no camera here, so the screen closes at once
// with RESULT_CANCELED and no "result" extra.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
