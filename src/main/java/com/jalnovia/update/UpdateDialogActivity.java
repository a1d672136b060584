/*
 * Update prompt that shows the function remarks of the VersionInfo passed as "VersionData".
 * Choosing update starts ProgressDialogActivtiy and closes the prompt. Cancelling records the
 * update flag and, for tag "3", ends the whole process. The back key is ignored for tag "3".
 * Because of this, a forced update can only be accepted or end the app.
 */
package com.jalnovia.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import unnamed.VersionInfo;
import unnamed.AppUtils;

public class UpdateDialogActivity extends Activity implements View.OnClickListener {
    private Context context = this;

    private TextView titleTxt;
    private TextView remarkTxt;
    private Button updateBtn;
    private Button cancelBtn;
    
    private VersionInfo versionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);

        // The extra must be present: every later use of versionData, starting with the remark
        // text, dereferences it.
        versionData = getIntent().getParcelableExtra("VersionData");
        
        titleTxt = (TextView) findViewById(R.id.update_title);
        remarkTxt = (TextView) findViewById(R.id.update_remark);
        updateBtn = (Button) findViewById(R.id.update_thisApp);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);

        titleTxt.setText("版本升级");
        remarkTxt.setText(versionData.functionremark);
        updateBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当tag为3的时候表示，强制升级
        if (keyCode == KeyEvent.KEYCODE_BACK && "3".equals(versionData.tag)) {
            // Returning false without calling super means the default back handling never starts,
            // so the prompt cannot be dismissed with back.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.update_thisApp:
            Intent serviceIntent = new Intent(context, ProgressDialogActivtiy.class);
            // The extra keys "url" and "Tag" must match the keys that ProgressDialogActivtiy reads
            // in onCreate.
            serviceIntent.putExtra("url", versionData.url);
            serviceIntent.putExtra("Tag", versionData.tag);
            startActivity(serviceIntent);
            // Finishing here keeps the prompt from reappearing behind the download dialog.
            finish();
            break;
        case R.id.cancelBtn:
            // The flag is saved before either exit path, so it is stored even when the process is
            // killed.
            AppUtils.saveUpdateFlag(UpdateDialogActivity.this, true);
            if ("3".equals(versionData.tag)) {
                // Killing the process and then calling System.exit ends the app instead of leaving
                // it running on an outdated forced version.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                finish();
            }
            break;
        default:
            break;
        }
    }
}
