/*
 * Acts on a tapped message: reads the MessageItem at that position and passes its message type,
 * with false, to the shared push-message handler. A null item is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.JMessageActivity;

public class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final JMessageActivity activity;

	public MessageItemClickListener(JMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageItem item = (MessageItem) parent.getItemAtPosition(position);
		if (item != null) {
			AppUtils.handlePushMessage(activity, item.getMessageType(), false);
		}
	}
}
