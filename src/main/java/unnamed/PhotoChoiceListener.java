/*
 * Handles the choice in LaunchRepairActivity's image-source dialog for one photo slot, the view
 * given at construction. Choice 0 creates a timestamped jpg in the upload directory, adds it to
 * the activity's image list and to the photo map under the view's id, and starts the camera
 * writing to that file with request code 100. Choice 1 records the view id as the pending slot and
 * opens the gallery for any image with request code 1. Other indexes do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnovia.skycover.activity.LaunchRepairActivity;

import java.io.File;

public class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final LaunchRepairActivity activity;
    final View view;
    int requestCode;

    public PhotoChoiceListener(final LaunchRepairActivity activity, final View view) {
	this.activity = activity;
	this.view = view;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	switch (which) {
	case 0:
	    String filename = "temp" + System.currentTimeMillis() + ".jpg";
	    File out = new File(LaunchRepairActivity.getUploadDir(this.activity), filename);
	    LaunchRepairActivity.getImageFiles(this.activity).add(out);
	    // An earlier file for this slot is removed from the map first, so each view id maps to the
	    // newest capture.
	    if (LaunchRepairActivity.getPhotoFiles().get(view.getId()) != null) {
		LaunchRepairActivity.getPhotoFiles().remove(Integer.valueOf(view.getId()));
	    }
	    LaunchRepairActivity.getPhotoFiles().put(view.getId(), out);
	    Uri uri = Uri.fromFile(out);
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    intent.putExtra("orientation", 0);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	    this.activity.startActivityForResult(intent, 100);
	    break;
	case 1:
	    // 选择图片上传
	    LaunchRepairActivity.setPendingSlot(this.activity, this.view.getId());
	    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
	    this.requestCode = 1;
	    localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	    this.activity.startActivityForResult(localIntent, this.requestCode);
	    break;
	}
    }
}
