/*
 * On confirm, cancels the dialog and then sets the activity's cancel and refresh flags to true;
 * the dialog closes first, and the click does nothing more.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.OrderDetailActivity;

public class OrderDetailDialogConfirmListener implements View.OnClickListener 
{
	final OrderDetailActivity activity;
	final AlertDialog dialog;

	public OrderDetailDialogConfirmListener(final OrderDetailActivity activity, final AlertDialog dialog) 
	{
		super();
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.dialog.cancel();

		OrderDetailActivity.setCancelFlag(activity, true);
		OrderDetailActivity.setRefreshFlag(activity, true);
	}
}
