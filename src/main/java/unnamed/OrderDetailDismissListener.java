/*
 * When the watched dialog is cancelled, dismisses the activity's progress dialog too, so both
 * close together; the progress dialog must exist by then.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.OrderDetailNewActivity;

public class OrderDetailDismissListener implements DialogInterface.OnCancelListener 
{
	final OrderDetailNewActivity activity;

	public OrderDetailDismissListener(final OrderDetailNewActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		OrderDetailNewActivity.getProgressDialog(activity).dismiss();
	}
}
