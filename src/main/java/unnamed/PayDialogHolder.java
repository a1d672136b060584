/*
 * Groups three references set once in the constructor. Every field is final, so a holder stays
 * tied to one dialog, one SSL error handler and one client.
 */
package unnamed;

import android.app.Dialog;
import android.webkit.SslErrorHandler;

/**
 * What the pay page's certificate-error dialog needs: the dialog, the page's SSL error handler and
 * the client of the pay page whose activity is closed or resumed.
 */
class PayDialogHolder {

    final Dialog dialog;
    final SslErrorHandler handler;
    final H5PayChromeClient parent;
    final H5PayChromeClient cancelListener;

    PayDialogHolder(Dialog dialog, SslErrorHandler handler, H5PayChromeClient client) {
        this.dialog = dialog;
        this.handler = handler;
        this.parent = client;
        // parent and cancelListener both refer to the one client given to the constructor.
        this.cancelListener = client;
    }
}
