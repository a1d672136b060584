/*
 * Whenever the templet popup is dismissed, however it was closed, the activity's arrow icon is
 * reset to a fixed drawable resource.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.activity.IMAppointmentListActivity;

public class TempletPopupDismissListener implements PopupWindow.OnDismissListener{
	final IMAppointmentListActivity activity;
	public TempletPopupDismissListener(IMAppointmentListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		IMAppointmentListActivity.getArrowIcon(activity).setImageResource(2130838419);
	}
}
