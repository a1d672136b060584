/*
 * Turns a picked date into the activity's selected-date string, shows it on the date button and
 * reloads the patrol list for that date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolDateSetListener implements DatePickerDialog.OnDateSetListener {
    final PatrolInfoListActivity activity;

    public PatrolDateSetListener(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so index 0 prints as "01". %4d pads a short year with
        // spaces, not zeros.
        PatrolInfoListActivity.setSelectedDate(activity,
                String.format("%4d-%02d-%02d", Integer.valueOf(year), Integer.valueOf((monthOfYear + 1)),
                        Integer.valueOf(dayOfMonth)));
        PatrolInfoListActivity.getDateButton(activity).setText(" " + PatrolInfoListActivity.getSelectedDate(activity));
        PatrolInfoListActivity.callRequestPatrolList(activity);
    }
}
