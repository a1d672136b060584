package unnamed;

import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.WorkOrdersActivity;

/**
 * Receives checked changes from a work order radio group.
 */
public class WorkOrderRadioListener implements RadioGroup.OnCheckedChangeListener {

	final WorkOrdersActivity activity;
	
	public WorkOrderRadioListener(WorkOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		group.getCheckedRadioButtonId();
	}

}
