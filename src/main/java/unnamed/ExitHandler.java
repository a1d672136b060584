/*
 * Runs the rental form's message-driven steps on the handler's thread, chosen by msg.what: 1
 * requests community data for the stored user and chosen community, 2 and 3 lead to submitting, 4
 * hides the hint, and 5 asks before leaving. ImagePickCallback posts 4 and ShowExitDialogListener
 * posts 5, and any other code is ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;

//填写出租信息界面Handler
public class ExitHandler extends Handler {
	final RentalFillInformationActivity activity;

	public ExitHandler(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String userId = AppUtils.getUserId(activity);
			String communityId = AppUtils.getChoseCommunityId(activity);
			activity.launchRequest(RequestFactory.createCommunityRequest(userId, communityId));
			break;
		case 2:
			// With more than one entry in photoPaths, for example one picked path plus the
			// "onClick" add slot, a progress view is shown and the photos are uploaded first; with
			// a single entry the form goes straight to submitRental.
			if (activity.photoPaths.size() > 1) {
				activity.showProgress();
				activity.launchRequest(RequestFactory.createUploadRequest(activity.photoPaths));
			} else {
				activity.submitRental();
			}
			break;
		case 3:
			activity.submitRental();
			break;
		case 4:
			activity.hintView.startAnimation(activity.slideOutAnimation);
			activity.hintView.setVisibility(View.GONE);
			break;
		case 5:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("确定要离开？");
			builder.setPositiveButton("确定", new ExitConfirmListener(this));
			builder.setNegativeButton("取消", new ExitCancelListener(this));
			builder.create().show();
			break;
		}
	}
}
