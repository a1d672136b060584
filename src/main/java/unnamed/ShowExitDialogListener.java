/*
 * On click, sends message 5 to the rental form's handler, which shows the leave-confirmation
 * dialog instead of closing the form at once.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;

//确定离开按钮监听器
public class ShowExitDialogListener implements View.OnClickListener {
	final RentalFillInformationActivity activity;

	public ShowExitDialogListener(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handler.sendEmptyMessage(5);
	}
}
