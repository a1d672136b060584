/*
 * Runs AuthActivity.a on its own thread, passing the activity held by the dialog listener given at
 * construction.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

class AuthLoginThread extends Thread
{
	final AuthLoginDialogListener dialogListener;

	AuthLoginThread(AuthLoginDialogListener paramAuthDialogListener2)
  {
    this.dialogListener = paramAuthDialogListener2;
  }

  public void run()
  {
    AuthActivity.a(this.dialogListener.activity);
  }
}
