/*
 * Long-click handler that keeps the adapter, text and row position it was created with.
 * onLongClick reaches the activity through MessageAdapter.getActivity and starts the intent for a
 * result, so that activity's onActivityResult must tell code 25 apart from other menu codes, such
 * as the 3 used for text rows.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Long press on the avatar of a received message asks whether to put the sender into the
 * blacklist: the menu screen opens with the question and the row's position, and its result comes
 * back with request code 25.
 */
public class TextLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final String message;
	final int position;

	public TextLongClickListener(MessageAdapter adapter, String message, int position) {
		this.adapter = adapter;
		this.message = message;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		MessageAdapter.getActivity(adapter).startActivityForResult(
				(new Intent(MessageAdapter.getActivity(adapter), ContextMenu.class)).putExtra("msg", message)
						.putExtra("cancel", true).putExtra("position", position), 25);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
