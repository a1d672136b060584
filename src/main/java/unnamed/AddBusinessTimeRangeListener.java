/*
 * Checks the start and end times chosen in two time pickers. If the end is not before the start,
 * it writes the range into the business-hours field as "start-end"; otherwise it shows a short
 * toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class AddBusinessTimeRangeListener implements DialogInterface.OnClickListener {
    final ConvenienceAddBusinessActivity activity;

    public AddBusinessTimeRangeListener(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int startTimeHour = ConvenienceAddBusinessActivity.getStartTimePicker(activity).getCurrentHour();
        int startTimeMinu = ConvenienceAddBusinessActivity.getStartTimePicker(activity).getCurrentMinute();
        int endTimeHour = ConvenienceAddBusinessActivity.getEndTimePicker(activity).getCurrentHour();
        int endTimeMinu = ConvenienceAddBusinessActivity.getEndTimePicker(activity).getCurrentMinute();
        // Hours are compared first and minutes only when the hours are equal. So 9:30 to 9:15 is
        // rejected, 9:15 to 9:15 is accepted, and a range that crosses midnight, such as 22:00 to
        // 2:00, is rejected because 2 is less than 22.
        if (endTimeHour < startTimeHour) {
            Toast.makeText(activity, R.string.time_beyond, Toast.LENGTH_SHORT).show();
        } else if (endTimeHour == startTimeHour) {
            if (endTimeMinu < startTimeMinu) {
                Toast.makeText(activity, R.string.time_beyond, Toast.LENGTH_SHORT).show();
            } else {
                ConvenienceAddBusinessActivity.getBusinessHoursEdit(activity).setText(startTimeHour + ":"
                        + ConvenienceAddBusinessActivity.formatTwoDigits(activity, startTimeMinu)
                        + "-" + endTimeHour + ":" + ConvenienceAddBusinessActivity.formatTwoDigits(activity, endTimeMinu));
            }
        } else {
            // Hours are written as plain numbers, while minutes pass through formatTwoDigits. The
            // text is built as start hour, colon, formatted start minute, a dash, then the end
            // time in the same shape.
            ConvenienceAddBusinessActivity.getBusinessHoursEdit(activity).setText(startTimeHour + ":"
                    + ConvenienceAddBusinessActivity.formatTwoDigits(activity, startTimeMinu)
                    + "-" + endTimeHour + ":" + ConvenienceAddBusinessActivity.formatTwoDigits(activity, endTimeMinu));
        }

    }
}
