/*
 * Keeps a process-wide static list of activities that callers register with addActivity and drop
 * with removeActivity. finishAllActivities calls finish on each registered activity, empties the
 * list, then kills the current process and exits the VM.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack{
	
	/**
	 * Shared by every caller; remove takes out only the first equal entry, so an activity added
	 * twice stays listed once.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();
	
	private static String tag = "ActivityStackControlUtil";
	
	/**
	 * @param activity 要从退出列表移除的activity
	 */
	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
	
	/**
	 * @param activity 要添加到退出列表的activity
	 */
	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 终止所有的Activity，并退出Dalvik虚拟机
	 */
	public static void finishAllActivities() {
		for (Activity activity : activities) {
			Log.i(tag, "-------------------------");
			activity.finish();
		}

		activities.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
