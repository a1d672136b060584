/*
 * Dialog click listener that cancels a pending JavaScript prompt, so the page's prompt() call
 * returns null.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements  DialogInterface.OnClickListener{

	final H5PayChromeClient self;
	final JsPromptResult result;

	JsPromptCancelListener(H5PayChromeClient self, JsPromptResult result) {
		this.self = self;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
