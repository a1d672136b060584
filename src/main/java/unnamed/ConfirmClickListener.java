/*
 * Returns the text typed on the secondary rental screen to the screen that started it, as the
 * "Data" extra with RESULT_OK, then closes this screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.RentalSecondaryActivity;

//退出当前界面点击监听器
public class ConfirmClickListener implements View.OnClickListener {
	final RentalSecondaryActivity activity;

	public ConfirmClickListener(RentalSecondaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String result = activity.inputField.getText().toString();
		// Cuts the text at the first "㎡" mark, so "85㎡" returns "85"; any text after the mark is
		// dropped as well.
		if (result.contains("㎡")) {
			result = result.substring(0, result.indexOf("㎡"));
		}
		Intent intent = new Intent();
		intent.putExtra("Data", result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
