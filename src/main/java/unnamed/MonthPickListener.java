/*
 * Handles a month chosen on the billing history screen. It shows the month in the date field,
 * stores a compact year-month in activity.userId, requests page 1 of billing history for that
 * month and house, and clears the current bills.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jalnovia.skycover.activity.PropertyFeeHistoryBillingListActivity;

public class MonthPickListener implements
        DatePickerDialog.OnDateSetListener {

    final PropertyFeeHistoryBillingListActivity activity;

    public MonthPickListener(PropertyFeeHistoryBillingListActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker datepicker, int year, int month,
                          int day) {
        // DatePicker months start at 0, so 1 is added: picking the third month arrives as month 2
        // and is formatted as 3.
        String monthStr = AppUtils.formatYearMonth(year, month + 1);
        PropertyFeeHistoryBillingListActivity.getDateEdit(activity).setText(monthStr);

        activity.userId = AppUtils.formatYearMonthCompact(year, month + 1);
        activity.launchRequest(RequestFactory.queryBillingHistory(
                activity.userId, PropertyFeeHistoryBillingListActivity.getHouseId(activity), "1"));
        PropertyFeeHistoryBillingListActivity.getBills(activity).clear();
    }
}
