/*
 * Handles two messages for the repair form. What 0 appends a non-empty result string to the
 * description text, and what 1 enables the submit layout and button again. Other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.InitiateRepairActivity;

public class RepairMessageHandler extends Handler {

	private InitiateRepairActivity activity;

	public RepairMessageHandler(InitiateRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				if (result != null && !"".equals(result)) {
					// The shared buffer is emptied and then rebuilt as the current description
					// plus the result. For example, "Leaking" and " pipe" give "Leaking pipe".
					InitiateRepairActivity.getBuffer(activity).delete( 0 ,
							InitiateRepairActivity.getBuffer(activity).toString().length());
					InitiateRepairActivity.getBuffer(activity).append(InitiateRepairActivity.getDescriptionInput(activity).getText().toString());
					InitiateRepairActivity.getBuffer(activity).append(result);
					InitiateRepairActivity.getDescriptionInput(activity).setText(InitiateRepairActivity.getBuffer(activity).toString());
				}
				break;
			case 1:
				InitiateRepairActivity.getSubmitLayout(activity).setEnabled(true);
				InitiateRepairActivity.getSubmitButton(activity).setEnabled(true);
				break;
		}
	}
}
