/*
 * Opens the employee list for the currently selected date and finishes this activity, so pressing
 * back does not return here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.EmployeeListActivity;
import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListEmployeeClickListener implements View.OnClickListener {
    final PatrolInfoListActivity activity;

    public PatrolListEmployeeClickListener(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(PatrolInfoListActivity.getContext(activity), EmployeeListActivity.class);
        // The date goes under the key "date" in the same yyyy-MM-dd form that
        // PatrolDateSetListener builds.
        intent.putExtra("date", PatrolInfoListActivity.getSelectedDate(activity));
        activity.startActivity(intent);
        activity.finish();
    }
}
