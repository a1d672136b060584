/*
 * Cancel button of the remove-photo dialog; it does nothing, so the photo stays in the list.
 */
package unnamed;

import android.content.DialogInterface;

class RemovePhotoCancelListener implements DialogInterface.OnClickListener {
	final PhotoGridListener owner;

	RemovePhotoCancelListener(PhotoGridListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
