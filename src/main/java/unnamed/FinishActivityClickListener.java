/*
 * Dialog button handler that closes the given H5AuthActivity whichever button was pressed, since
 * both dialog and which are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * 
 * 功能：关闭Activity
 */
public class FinishActivityClickListener implements DialogInterface.OnClickListener {

	final H5AuthActivity activity;

	public FinishActivityClickListener(H5AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

}
