/*
 * Click listener that opens LaunchRepairActivity's image-source dialog for the clicked view,
 * passing that view on together with the activity's context.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.LaunchRepairActivity;

public class LaunchRepairClickListener implements View.OnClickListener {
    final LaunchRepairActivity activity;

    public LaunchRepairClickListener(final LaunchRepairActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
	this.activity.showImageSourceDialog(LaunchRepairActivity.getContext(this.activity), view);
    }
}
