/*
 * Radio group listener that redraws the appointment details through the activity's static
 * updateView whenever the selection changes, without looking at which button became checked.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

public class DetailsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public DetailsCheckedChangeListener(final IMAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        IMAppointmentDetailsActivity.updateView(activity);
    }

    final IMAppointmentDetailsActivity activity;
}
