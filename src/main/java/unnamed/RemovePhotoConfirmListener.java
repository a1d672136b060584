/*
 * After the user confirms, calls AppUtils.deleteMediaImage for the photo at the stored position,
 * removes its path from the list and refreshes the grid.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;

class RemovePhotoConfirmListener implements DialogInterface.OnClickListener {
	final PhotoGridListener owner;
	final int position;

	RemovePhotoConfirmListener(PhotoGridListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.deleteMediaImage(owner.activity,
				owner.activity.photoPaths.get(position));
		owner.activity.photoPaths.remove(position);
		// Going from 8 photos to 7 leaves no add slot, so one is appended unless hasAddPlaceholder
		// reports one already there.
		if (owner.activity.photoPaths.size() == 7
				&& !owner.activity.hasAddPlaceholder())
			owner.activity.photoPaths.add("onClick");
		owner.activity.refreshPhotoPaths();
	}
}
