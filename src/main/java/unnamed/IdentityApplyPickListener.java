/*
 * Click handler for an identity photo view that asks the activity to show its photo source dialog,
 * passing on the activity's context and the clicked view.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

public class IdentityApplyPickListener implements View.OnClickListener {

	private IdentityApplyActivity activity;

	public IdentityApplyPickListener(IdentityApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoSourceDialog(IdentityApplyActivity.getActivityContext(activity), v);
	}
}
