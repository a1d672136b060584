/*
 * Receives a decoded bitmap for the identity photo slot picked by the activity's picture type: 0
 * for the front image, 1 for the back. Any bitmap already cached for that slot is recycled and
 * dropped before the new one is shown and cached, so each slot keeps at most one bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

public class IdentityApplyImageListener implements BitmapCallback {

	private IdentityApplyActivity activity;

	public IdentityApplyImageListener(IdentityApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmap(Bitmap bitmap) {
		if (IdentityApplyActivity.getBitmapCache(activity).containsKey(IdentityApplyActivity.getPictureType(activity))) {
			Bitmap temp = (Bitmap) IdentityApplyActivity.getBitmapCache(activity).get(IdentityApplyActivity.getPictureType(activity));
			// The isRecycled check keeps a bitmap from being recycled twice.
			if (!temp.isRecycled()) {
				temp.recycle();
				System.gc();
			}
			IdentityApplyActivity.getBitmapCache(activity).remove(IdentityApplyActivity.getPictureType(activity));
		}
		// Both previews are made visible on any image, even when only one slot is filled.
		IdentityApplyActivity.getFrontView(activity).setVisibility(View.VISIBLE);
		IdentityApplyActivity.getBackView(activity).setVisibility(View.VISIBLE);
		// A picture type other than 0 or 1 is still cached but is not shown.
		switch (IdentityApplyActivity.getPictureType(activity)) {
			case 0:
				IdentityApplyActivity.getFrontImage(activity).setImageBitmap(bitmap);
				break;
			case 1:
				IdentityApplyActivity.getBackImage(activity).setImageBitmap(bitmap);
				break;
		}
		IdentityApplyActivity.getBitmapCache(activity).put(IdentityApplyActivity.getPictureType(activity), bitmap);
	}
}
