package unnamed;

import android.content.DialogInterface;

class ProgressCancelListener2 implements DialogInterface.OnCancelListener {

	final GroupBuyingListFragment fragment;

	ProgressCancelListener2(GroupBuyingListFragment groupbuyinglistfragment) {
		super();
		fragment = groupbuyinglistfragment;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		// The field stays set, so the next showProgressDialog reuses this dialog.
		fragment.progressDialog.dismiss();
	}
}
