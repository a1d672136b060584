/*
 * Handles the two-item photo source dialog for identity images. Item 0 starts the camera with
 * output to a new timestamped JPEG file, and item 1 starts a gallery picker. The tapped view's id
 * ties the choice to a slot, through the activity's shared file map for the camera or its selected
 * index for the gallery.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

import java.io.File;

/**
 * 拍照或从相册选择回调
 */
public class IdentityApplyPhotoChooser implements DialogInterface.OnClickListener {

	private IdentityApplyActivity activity;
	private View view;
	private int requestCode;

	public IdentityApplyPhotoChooser(IdentityApplyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
			case 0:
				// The millisecond timestamp keeps names distinct, in the form temp<millis>.jpg.
				String picName =  "temp" + System.currentTimeMillis() + ".jpg";
				File pictureFile = new File(IdentityApplyActivity.getPhotoDir(activity), picName);
				// The new file is also added to the activity's picture file list.
				IdentityApplyActivity.getPictureFiles(activity).add(pictureFile);
				if (IdentityApplyActivity.getFileMap().get(view.getId()) != null) {
					IdentityApplyActivity.getFileMap().remove(view.getId());
				}
				IdentityApplyActivity.getFileMap().put(view.getId(), pictureFile);

				Uri uri = Uri.fromFile(pictureFile);
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra("orientation", 0);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

				// Results come back to the activity with request code 100 for the camera and 1 for
				// the gallery.
				activity.startActivityForResult(camera, 100);
				break;
			case 1:
				IdentityApplyActivity.setSelectedIndex(activity, view.getId());
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				requestCode = 1;
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(pick, requestCode);
				break;
		}
	}
}
