/*
 * Long-press handler for a text row: through the adapter's activity it starts the menu screen for
 * a result, passing the row position and the TXT type.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Long press on a text message opens the menu screen and waits for its result, as for voice and
 * image messages.
 */
public class TextMessageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final int position;

	public TextMessageLongClickListener(MessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Request code 3 and the "position" and "type" extras match VoiceLongClickListener.
		MessageAdapter.getActivity(adapter).startActivityForResult(
				(new Intent(MessageAdapter.getActivity(adapter), ContextMenu.class)).putExtra(
						"position", position).putExtra("type", EMMessage.Type.TXT.ordinal()), 3);
		// The type travels as ordinal(), so the receiver must map it back through
		// EMMessage.Type.values(). Returning true consumes the press, so the row's click does not
		// also fire.
		return true;
	}
}
