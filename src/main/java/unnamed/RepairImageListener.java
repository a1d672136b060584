/*
 * Shows a decoded repair photo in one of two preview slots, chosen by the activity's photo index,
 * 0 or 1. A bitmap already cached for that index is recycled and removed first, so the map keeps
 * one bitmap per slot.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.InitiateRepairActivity;

public class RepairImageListener implements BitmapCallback {

	private InitiateRepairActivity activity;

	public RepairImageListener(InitiateRepairActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onBitmap(Bitmap bitmap) {
		if (InitiateRepairActivity.getPhotoBitmaps(activity).containsKey(InitiateRepairActivity.getPhotoIndex(activity))) {
			Bitmap temp = (Bitmap) InitiateRepairActivity.getPhotoBitmaps(activity).get(InitiateRepairActivity.getPhotoIndex(activity));
			if (!temp.isRecycled()) {
				// The isRecycled check keeps a bitmap from being recycled twice.
				temp.recycle();
				System.gc();
			}
			InitiateRepairActivity.getPhotoBitmaps(activity).remove(InitiateRepairActivity.getPhotoIndex(activity));
		}
		// The room layout is made visible on any new photo.
		InitiateRepairActivity.getRoomLayout(activity).setVisibility(View.VISIBLE);
		// An index other than 0 or 1 is cached but not shown.
		switch (InitiateRepairActivity.getPhotoIndex(activity)) {
			case 0:
				InitiateRepairActivity.getPhotoView1(activity).setImageBitmap(bitmap);
				break;
			case 1:
				InitiateRepairActivity.getPhotoView2(activity).setImageBitmap(bitmap);
				break;
		}
		InitiateRepairActivity.getPhotoBitmaps(activity).put(InitiateRepairActivity.getPhotoIndex(activity), bitmap);
	}
}
