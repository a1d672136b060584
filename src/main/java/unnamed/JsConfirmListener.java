/*
 * Dialog button handler that confirms the pending JavaScript dialog result, whichever button was
 * pressed; owner is only stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final H5PayChromeClient owner;
    final JsResult result;

    JsConfirmListener(H5PayChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
