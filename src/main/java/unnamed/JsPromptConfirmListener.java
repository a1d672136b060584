/*
 * Dialog click listener that confirms a pending WebView JavaScript prompt when pressed. It holds
 * the H5PayChromeClient it was built with and the JsPromptResult to answer.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptConfirmListener implements android.content.DialogInterface.OnClickListener {

	final  H5PayChromeClient  owner;
	final  JsPromptResult     promptResult;
	
	JsPromptConfirmListener(H5PayChromeClient h5paychromeclient, JsPromptResult promptresult) {
		owner = h5paychromeclient;
		promptResult = promptresult;
	}
	
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		promptResult.confirm();
	}
}
