/*
 * Opens the details screen for a tapped complaint, passing it as a Serializable extra. Taps do
 * nothing while the activity's complaint list is null or empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnovia.skycover.activity.ComplaintDetailsActivity;
import com.jalnovia.skycover.activity.HistoryComplaintActivity;

import java.io.Serializable;

public class HistoryComplaintItemClickListener implements OnItemClickListener {
	final HistoryComplaintActivity activity;

	public HistoryComplaintItemClickListener(final HistoryComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppUtils.getRole(HistoryComplaintActivity.getContext(activity));
		// 跳转到详情
		if (HistoryComplaintActivity.getComplaints(activity) != null
				&& HistoryComplaintActivity.getComplaints(activity).size() > 0) {
			Intent intent = new Intent();
			// List positions are one ahead of complaint indexes, so tapping position 3 sends the
			// complaint at index 2.
			intent.putExtra("Complaint", (Serializable) HistoryComplaintActivity.getComplaints(activity).get(
					position - 1));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The target is set on the intent after the flags, and the intent is launched from the
			// history activity.
			intent.setClass(activity, ComplaintDetailsActivity.class);
			activity.startActivity(intent);
		}
	}

}
