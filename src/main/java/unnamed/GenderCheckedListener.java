/*
 * Reacts to a choice in the title radio group on the secondary rental screen. It restyles both
 * buttons so that the checked one looks selected and the other looks normal, then returns the
 * chosen title as the "Data" extra with RESULT_OK and closes the screen, so one tap both picks and
 * confirms.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.RentalSecondaryActivity;

public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RentalSecondaryActivity activity;

	public GenderCheckedListener(RentalSecondaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.maleButton.getId()) {
			activity.maleButton.setBackgroundResource(R.drawable.male_selected);
			activity.femaleButton.setBackgroundResource(R.drawable.female_normal);
			activity.maleButton.setTextColor(Color.WHITE);
			activity.femaleButton.setTextColor(Color.parseColor("#666460"));
		} else if (checkedId == activity.femaleButton.getId()) {
			activity.maleButton.setBackgroundResource(R.drawable.male_normal);
			activity.femaleButton.setBackgroundResource(R.drawable.female_selected);
			activity.maleButton.setTextColor(Color.parseColor("#666460"));
			activity.femaleButton.setTextColor(Color.WHITE);
		}
		Intent intent = new Intent();
		String result;
		// getCheckedRadioButtonId gives -1 when no button is checked, and "先生" is then returned as
		// the default.
		int radioButtonId = activity.titleGroup.getCheckedRadioButtonId();
		if (radioButtonId == -1) {
			intent.putExtra("Data", "先生");
		} else {
			RadioButton radioButton = (RadioButton) activity.findViewById(radioButtonId);
			result = radioButton.getText().toString();
			// The title is matched by the button's label text; a label equal to neither value
			// leaves "Data" unset, so the caller receives an intent without that extra.
			if ("先生".equals(result)) {
				intent.putExtra("Data", "先生");
			} else if ("女士".equals(result)) {
				intent.putExtra("Data", "女士");
			}
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
