/*
 * Click handler bound to one message's row; resetting the status and refreshing the adapter are
 * its only actions.
 */
package unnamed;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Tapping the status icon of a sent row that failed sends it again: the message goes back to the
 * created state and the redraw of its row sends it.
 */
public class StatusClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final int position;
	final EMMessage message;

	public StatusClickListener(MessageAdapter adapter, int position, EMMessage message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Must come before refresh, because the redraw acts on the status it finds.
		message.status = EMMessage.Status.CREATE;
		adapter.refresh();
	}
}
