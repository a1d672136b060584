/*
 * Switches the meter reading screen to a newly chosen task on message 0: it saves pending late
 * data, sets the local-load flag by comparing task ids, stores and shows the new task's id, status
 * and name, then launches a task request.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.MeterReadTaskActivity;

public class MeterReadTaskHandler extends Handler {

    final MeterReadTaskActivity activity;

    public MeterReadTaskHandler(MeterReadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Saving runs before setTaskId, so late records are stored under the task being left;
            // it is skipped when no DAO exists.
            if(MeterReadTaskActivity.getDao(activity) != null) {
                
                MeterReadTaskActivity.getDao(activity).saveRecords(MeterReadTaskActivity.getLateDatas(activity), MeterReadTaskActivity.getTaskId(activity));
            }
        
            
            
            Bundle taskBundle = (Bundle) msg.obj;
            // Same task id turns local load off and a different id turns it on, e.g. current "7"
            // with bundle "8" sets it true; the current task id must not be null here.
            if (MeterReadTaskActivity.getTaskId(activity)
                    .equals(taskBundle.getString("taskId"))) {
                MeterReadTaskActivity.setLocalLoad(activity, false);
            } else {
                MeterReadTaskActivity.setLocalLoad(activity, true);
            }
            
            
            MeterReadTaskActivity.setTaskId(activity, taskBundle.getString("taskId"));
            MeterReadTaskActivity.setTaskStatus(activity, taskBundle.getString("taskStatus"));
            AppLog.logVerbose(MeterReadTaskActivity.getTag(), "isChangeTask---->" + MeterReadTaskActivity.isLocalLoad(activity));
             
            
            MeterReadTaskActivity.setTaskName(activity, taskBundle.getString("taskName"));
            
            MeterReadTaskActivity.getTaskNameView(activity).setText(MeterReadTaskActivity.getTaskName(activity));
            // The request uses the id and status just stored.
            activity.launchRequest(RequestFactory.meterReadTaskRequest(MeterReadTaskActivity.getTaskId(activity), MeterReadTaskActivity.getTaskStatus(activity)));
            break;
        default:
            break;
        }
    }

}
