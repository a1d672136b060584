/*
 * Single-choice picker for the rental screen. A tap stores the tapped string as the current value,
 * refreshes the option list and returns the string to the caller with RESULT_OK before the
 * activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.RentalSecondaryActivity;

//列表点击监听器
public class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final RentalSecondaryActivity activity;

	public OptionItemClickListener(RentalSecondaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's items must be Strings; any other type throws ClassCastException.
		String result = (String) parent.getItemAtPosition(position);
		// Marks the picked option as current so the list redraws its check mark before the screen
		// closes.
		activity.currentValue = result;
		activity.optionAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		// The result goes back under the "Data" key, like the other choices on this screen.
		intent.putExtra("Data", result);
		activity.setResult(Activity.RESULT_OK, intent);
		// setResult comes before finish, so the caller receives the choice when this screen
		// closes.
		activity.finish();
	}
}
