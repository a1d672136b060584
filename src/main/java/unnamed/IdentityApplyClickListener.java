/*
 * Click handler shared by the front and back photo views. It compares the clicked view with the
 * activity's back view to set the picture type, then opens the photo source dialog.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

/**
 * 点击证件照片区域：记下是正面(0)还是反面(1)，再弹出图片来源对话框
 */
public class IdentityApplyClickListener implements View.OnClickListener {

	final IdentityApplyActivity activity;

	public IdentityApplyClickListener(IdentityApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the back view, including the front view, gives type 0. The type is
		// set before the dialog opens so the later pick result knows which side it fills.
		IdentityApplyActivity.setPictureType(activity, v == IdentityApplyActivity.getBackView(activity) ? 1 : 0);
		activity.showPhotoSourceDialog(activity, v);
	}
}
