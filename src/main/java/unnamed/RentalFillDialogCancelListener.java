/*
 * Serves as a dialog's cancel listener. It reads the activity's progressDialog field directly, so
 * that field must be assigned before the dialog can be cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;

//进度对话框取消监听器
public class RentalFillDialogCancelListener implements
		DialogInterface.OnCancelListener {
	final RentalFillInformationActivity activity;

	public RentalFillDialogCancelListener(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling only dismisses the dialog; nothing here stops a request already launched.
		activity.progressDialog.dismiss();
	}
}
