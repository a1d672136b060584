/*
 * Maps the source dialog's item index to PhotoPicker: 0 takes a photo, 1 opens the gallery, and
 * any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

class SourceClickListener implements DialogInterface.OnClickListener {

	final PhotoPicker photoPicker;

	SourceClickListener(PhotoPicker photoPicker) {
		this.photoPicker = photoPicker;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			photoPicker.takePhoto();
			break;
		case 1:
			photoPicker.pickFromGallery();
			break;
		default:
			break;
		}
	}

}
