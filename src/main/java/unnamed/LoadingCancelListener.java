/*
 * Dismisses the owning fragment's loading dialog when the user cancels it, for example with the
 * back key.
 */
package unnamed;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

	final SaveMoneyFragment fragment;

	LoadingCancelListener(SaveMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.loadingDialog.dismiss();
	}

}
