/*
 * Dialog button handler tied to an SslErrorState: on click it calls H5AuthActivity.a with the
 * owner's client activity and true, then calls proceed on the owner's handler and dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

class SslConfirmListener
  implements DialogInterface.OnClickListener
{
  final SslErrorState owner;

  SslConfirmListener(SslErrorState paramSslErrorState)
  {
    this.owner = paramSslErrorState;
  }

  /**
   * The button index is not checked, so every button wired to this listener takes this same path.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    H5AuthActivity.a(this.owner.client.activity, true);
    this.owner.handler.proceed();
    paramDialogInterface.dismiss();
  }
}
