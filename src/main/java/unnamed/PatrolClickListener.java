/*
 * Routes taps on the patrol screen. The photo slots and op_1 record which slot index the next
 * image fills and then open the picker. btn_search starts a code scan. btn_send submits the
 * report.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.PatrolActivity;
import com.zbar.lib.CaptureActivity;

public class PatrolClickListener implements View.OnClickListener {
    final PatrolActivity activity;

    public PatrolClickListener(PatrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The index set here is what PatrolImageCallback and PatrolStringCallback use as the
            // key when they store the picked image and its path.
            case R.id.photo_slot_1:
                PatrolActivity.setCurrentIndex(activity, 0);
                PatrolActivity.callConfigurePicker(activity);
                break;

            case R.id.photo_slot_2:
                PatrolActivity.setCurrentIndex(activity, 1);
                PatrolActivity.callConfigurePicker(activity);
                break;

            case R.id.photo_slot_3:
                PatrolActivity.setCurrentIndex(activity, 2);
                PatrolActivity.callConfigurePicker(activity);
                break;

            case R.id.photo_slot_4:
                PatrolActivity.setCurrentIndex(activity, 3);
                PatrolActivity.callConfigurePicker(activity);
                break;

            case R.id.op_1:
                PatrolActivity.setCurrentIndex(activity, 0);
                PatrolActivity.callConfigurePicker(activity);
                break;

            case R.id.btn_search:
                Intent intent = new Intent(activity, CaptureActivity.class);
                // Request code 200 marks this scan's result when it comes back to the activity.
                activity.startActivityForResult(intent, 200);
                break;

            case R.id.btn_send:

                // Empty description text stops the send with a toast, before any request is built.
                if (TextUtils.isEmpty(PatrolActivity.getResultView(activity).getText().toString())) {
                    Toast.makeText(activity, R.string.user_input_null_tip, Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no cached bitmaps the report goes out directly. Otherwise the images from
                // the path cache are uploaded instead, and the report itself is not sent on this
                // tap.
                if (PatrolActivity.getBitmapCache(activity).size() <= 0) {
                    activity.launchRequest(RequestFactory.submitPatrol(PatrolActivity.getResultView(activity).getText().toString(),
                            AppUtils.getUserId(activity.context), AppUtils.getChoseCommunityId(activity.context),
                            PatrolActivity.getUploadResult(activity)));

                } else {
                    activity.launchRequest(RequestFactory.submitPatrolImages(PatrolActivity.getPathCache(activity)));
                }
                break;
        }
    }
}
