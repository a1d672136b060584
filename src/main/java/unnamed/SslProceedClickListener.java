/*
 * A dialog button listener that, on click, calls H5PayActivity.a with the holder's cancel-listener
 * activity and true, calls proceed on the holder's handler, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5PayActivity;

class SslProceedClickListener implements DialogInterface.OnClickListener {
		final PayDialogHolder holder;
		
		SslProceedClickListener(final PayDialogHolder holder) {
			super();
			this.holder = holder;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			H5PayActivity.a(this.holder.cancelListener.activity, true);
			this.holder.handler.proceed();
			dialog.dismiss();
		}
	}
