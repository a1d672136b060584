/*
 * Button listener that cancels the held JsResult. The page's JavaScript dialog stays pending until
 * its JsResult is confirmed or cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Dialog button listener that resolves a pending JavaScript dialog.
 */
class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    /**
     * Stored, but not used by onClick.
     */
    final H5PayChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(H5PayChromeClient h5PayFragment, JsResult result) {
        owner = h5PayFragment;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Resolves the page's dialog as declined.
        result.cancel();
    }
}
