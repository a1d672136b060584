/*
 * Closes the given dialog on click; cancel, rather than dismiss, also runs any OnCancelListener
 * set on that dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.OrderDetailYzActivity;

public class OrderDetailYzDialogCancelListener implements View.OnClickListener 
{
	final OrderDetailYzActivity activity;
	final AlertDialog dialog;

	public OrderDetailYzDialogCancelListener(final OrderDetailYzActivity activity, final AlertDialog dialog) 
	{
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.cancel();
	}
}
