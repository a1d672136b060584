/*
 * Dialog click handler that responds the same way to any button. It cancels the owning state's
 * handler, calls H5AuthActivity.a with the activity and false, records the session's cancel
 * result, then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

class AuthDialogClickListener implements DialogInterface.OnClickListener {

    final SslErrorState owner;
    
    AuthDialogClickListener(SslErrorState state)
    {
      this.owner = state;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      this.owner.handler.cancel();
      H5AuthActivity.a(this.owner.client.activity, false);
      SessionManager.setResult(SessionManager.getCancelResult());
      this.owner.client.activity.finish();
    }
}
