package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener that dismisses the fragment's progress dialog when the user cancels it, for
 * example with the back key.
 */
class GroupBuyingDialogCancelListener implements DialogInterface.OnCancelListener {

	final GroupBuyingListFragment fragment;

	GroupBuyingDialogCancelListener(GroupBuyingListFragment groupbuyinglistfragment) {
		super();
		fragment = groupbuyinglistfragment;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		// The field stays set, so the next showProgressDialog reuses this dialog.
		fragment.progressDialog.dismiss();
	}
}
