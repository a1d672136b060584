/*
 * Writes the chosen time into the activity's value3 view as hour:minute. The numbers are appended
 * without padding, so hour 9 and minute 5 give "9:5", not "09:05".
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.jalnovia.skycover.activity.SecondMarketSaleActivity;

@SuppressWarnings({"all", "resource"})
public class SecondMarketSaleTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    final SecondMarketSaleActivity activity;

    public SecondMarketSaleTimePickerListener(
        SecondMarketSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        SecondMarketSaleActivity.getValue3(activity).setText((new StringBuilder()).append(i).append(":").append(j).toString());
    }
}
