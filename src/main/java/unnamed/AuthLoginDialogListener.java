/*
 * Answers a dialog button press by giving this listener, and through it the stored AuthActivity,
 * to a new AuthLoginThread and starting it, so the click returns at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public class AuthLoginDialogListener implements android.content.DialogInterface.OnClickListener
{
	final AuthActivity activity;

	/**
	 * Keeps the activity so the login thread started on click can reach it.
	 */
	public AuthLoginDialogListener(AuthActivity paramAuthActivity)
  {
    this.activity = paramAuthActivity;
  }

  /**
   * Starts a new thread per click, so the click handler returns without waiting for the login
   * work.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new AuthLoginThread(this).start();
  }
}
