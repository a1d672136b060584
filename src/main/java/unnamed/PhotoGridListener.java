/*
 * Handles taps on the rental form's photo grid. A tap on the "onClick" marker opens the image
 * picker for exactly one image with a max width and height of 500; a tap on a photo opens
 * ImagePreviewActivity at that position when photoUrls is set. A long press on a photo asks
 * whether to remove it, and the marker ignores long presses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;
import com.jalnovia.skycover.image.ImagePreviewActivity;

//照片列表点击监听器
public class PhotoGridListener implements ItemClickListener {
	final RentalFillInformationActivity activity;

	public PhotoGridListener(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (activity.photoPaths.get(position).equals("onClick")) {
			// ImagePickCallback later replaces the entry at this index with the picked path, so it
			// is recorded before the picker opens.
			activity.selectedIndex = position;
			activity.imagePicker.getConfig().setMultiSelect(true);
			activity.imagePicker.getConfig().setMaxCount(1);
			activity.imagePicker.getConfig().setMinCount(1);
			activity.imagePicker.getConfig().setMaxWidth(500);
			activity.imagePicker.getConfig().setMaxHeight(500);
			activity.imagePicker.pick();
		} else if (activity.photoUrls != null) {
			ImagePreviewActivity.start(activity, position, activity.photoUrls);
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {
		if (!activity.photoPaths.get(position).equals("onClick")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("确定要移除此张照片？");
			builder.setPositiveButton("确定", new RemovePhotoConfirmListener(this,
					position));
			builder.setNegativeButton("取消", new RemovePhotoCancelListener(this));
			builder.create().show();
		}
	}
}
