package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelClickListener implements DialogInterface.OnClickListener {
    final H5PayChromeClient parent;
    final JsResult result;


    JsCancelClickListener(H5PayChromeClient h5PayChromeClient, JsResult jsResult) {
        this.parent = h5PayChromeClient;
        this.result = jsResult;
    }

    /**
     * Every JsResult must be answered; cancel gives the waiting script a negative answer.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.result.cancel();
    }
}
