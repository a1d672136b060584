/*
 * Dialog button handler that only dismisses the dialog it was pressed in; the stored activity is
 * not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jalnovia.skycover.activity.GroudDetailActivity;

public class GroudDismissClickListener implements OnClickListener {
	final GroudDetailActivity activity;

	public GroudDismissClickListener(final GroudDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
