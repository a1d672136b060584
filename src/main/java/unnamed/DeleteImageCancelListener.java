/*
 * Handles the cancel button of the delete-image dialog from AddImageLongClickListener, and does
 * nothing in response.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteImageCancelListener implements DialogInterface.OnClickListener {

    /**
     * onClick never reads this reference.
     */
    final AddImageLongClickListener listener;

    DeleteImageCancelListener(AddImageLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is left empty on purpose: the dialog closes by itself and the image list is unchanged.
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }

}
