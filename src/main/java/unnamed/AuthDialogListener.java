/*
 * Dialog button handler that ignores which button was pressed and starts a new AuthThread, passing
 * it this listener so the thread can reach the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * 授权对话框事件监听器
 */
public class AuthDialogListener implements DialogInterface.OnClickListener {
    final H5AuthActivity activity;

    public AuthDialogListener(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AuthThread(this).start();
    }
}
