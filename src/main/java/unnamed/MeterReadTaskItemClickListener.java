/*
 * Opens the per-unit meter reading screen for a tapped task row, passing the task id and the row's
 * meter type, building code and name, and records that row as late data before leaving.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MeterReadItemActivity;
import com.jalnovia.skycover.activity.MeterReadTaskActivity;

public class MeterReadTaskItemClickListener implements AdapterView.OnItemClickListener {

    final MeterReadTaskActivity activity;

    public MeterReadTaskItemClickListener(MeterReadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The first three positions are not task rows and do nothing; position p maps to result
        // index p - 3, e.g. position 5 reads entry 2.
        if (position > 2) {
            // Clears the refreshing flag before the new screen starts.
            MeterReadTaskActivity.setRefreshing(activity, false);
            Intent intent = new Intent();
            intent.setClass(activity, MeterReadItemActivity.class);

            intent.putExtra("taskId", MeterReadTaskActivity.getTaskId(activity));

            intent.putExtra("meterTypeName", ((MeterReadTaskItem) MeterReadTaskActivity.getResultList(activity).get(position - 3)).meterTypeName);
            intent.putExtra("buildingCode", ((MeterReadTaskItem) MeterReadTaskActivity.getResultList(activity).get(position - 3)).buildingCode);
            intent.putExtra("buildingName", ((MeterReadTaskItem) MeterReadTaskActivity.getResultList(activity).get(position - 3)).buildingName);
            MeterReadTaskActivity.addLateDataFor(activity, ((MeterReadTaskItem) MeterReadTaskActivity.getResultList(activity).get(position - 3)));
            activity.startActivity(intent);
        }

    }

}
