/*
 * On OK, cancels the dialog and then sets both the cancel flag and the refresh flag on the order
 * detail activity to true, the same steps the confirm listener takes.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.OrderDetailActivity;

public class OrderDetailDialogOkListener implements View.OnClickListener 
{
	final OrderDetailActivity activity;
	final AlertDialog dialog;

	public OrderDetailDialogOkListener(final OrderDetailActivity activity, final AlertDialog dialog) 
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
