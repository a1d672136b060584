/*
 * Opens the patrol record list for the employee chosen in the adapter, passing its userid and the
 * activity's date as extras, then finishes the employee list. When nothing is chosen, it only
 * shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.jalnovia.skycover.activity.EmployeeListActivity;
import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class EmployeePatrolClickListener implements OnClickListener {
	final EmployeeListActivity activity;

	public EmployeePatrolClickListener(final EmployeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SecurityItem selected = EmployeeListActivity.getAdapter(activity).getSelected();
		// 没选中不能操作
		if (selected == null) {
			Toast.makeText(activity, "请选择员工在进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(activity, PatrolInfoListActivity.class);
		intent.putExtra("userid", selected.userid);
		intent.putExtra("date", EmployeeListActivity.getDate(activity));
		activity.startActivity(intent);
		// Finishing removes the employee list, so going back from the patrol list does not return
		// here.
		activity.finish();
	}

}
