/*
 * Receives the path of a picked image and puts it into the rental form's photo list, then
 * refreshes the grid.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;

//图片选择回调
public class ImagePickCallback implements StringCallback {
	final RentalFillInformationActivity activity;

	public ImagePickCallback(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onString(String path) {
		// Drops the entry at selectedIndex, the add slot tapped in PhotoGridListener, and appends
		// the path; a new add slot follows only while fewer than 8 entries remain, so at 8 photos
		// none is left.
		activity.photoPaths.remove(activity.selectedIndex);
		activity.photoPaths.add(path);
		if (activity.photoPaths.size() < 8) {
			activity.photoPaths.add("onClick");
		}
		// Size 2 means the first photo plus the add slot; uploadEnabled lets the hint appear once,
		// and message 4 hides it after 3000 ms.
		if (activity.photoPaths.size() == 2 && activity.uploadEnabled) {
			activity.uploadEnabled = false;
			activity.hintView.setText("友情提示：最多可选取8张图片，长按可移除图片。");
			activity.hintView.startAnimation(activity.slideInAnimation);
			activity.hintView.setVisibility(View.VISIBLE);
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			activity.handler.sendMessageDelayed(msg, 3000);
		}
		activity.refreshPhotoPaths();
	}
}
