/*
 * Dialog click listener that confirms a pending JavaScript dialog result; it keeps the
 * H5PayChromeClient that created it alongside the JsResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirm按钮监听
 */
class JsConfirmClickListener implements DialogInterface.OnClickListener {

	final H5PayChromeClient chromeClient;
	final JsResult jsResult;

	JsConfirmClickListener(H5PayChromeClient h5PayChromeClient, JsResult jsresult) {
		super();
		chromeClient = h5PayChromeClient;
		jsResult = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button this is attached to confirms.
		jsResult.confirm();
	}
}
