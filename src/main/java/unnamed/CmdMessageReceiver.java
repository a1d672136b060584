/*
 * A broadcast receiver that shows the intent's "cmd_value" extra as a short toast, using the
 * helper's application context rather than the context it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdMessageReceiver extends BroadcastReceiver {
	final HXEventListener listener;


	CmdMessageReceiver(HXEventListener listener) {
		super();
		this.listener = listener;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(listener.helper.appContext, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
	}
}
