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
		// The path is read before removal because remove shifts later entries.
		AppUtils.deleteMediaImage(owner.activity,
				owner.activity.photoList.get(position));
		owner.activity.photoList.remove(position);
		// Dropping from 8 photos to 7 brings back the add placeholder.
		if (owner.activity.photoList.size() == 7
				&& !owner.activity.hasAddPlaceholder())
			owner.activity.photoList.add("onClick");
		owner.activity.refreshPhotoPaths();
	}
}
