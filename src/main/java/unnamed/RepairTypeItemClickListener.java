/*
 * Opens the repair request screen for the tapped repair type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.InitiateRepairActivity;
import com.jalnovia.skycover.activity.RepairTypeActivity;

// 报修类型条目点击监听器
public class RepairTypeItemClickListener implements
		AdapterView.OnItemClickListener {
	final RepairTypeActivity activity;

	public RepairTypeItemClickListener(RepairTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Looks up the item by list position in the activity's adapter and passes its code and
		// name as the "repairCode" and "repairName" extras.
		RepairItem item = activity.adapter.getRepair(position);
		Intent intent = new Intent();
		intent.putExtra("repairCode", item.repairCode);
		intent.putExtra("repairName", item.repairName);
		intent.setClass(activity, InitiateRepairActivity.class);
		activity.startActivity(intent);
		// Comes after startActivity so the new screen slides in from the right while this one
		// leaves to the left.
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
