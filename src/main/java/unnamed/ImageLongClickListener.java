/*
 * Long-press handler for an image message. It starts the ContextMenu screen for a result, passing
 * the message position and the IMAGE type ordinal.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.easemob.chat.EMMessage;

/**
 * Long press on an image message opens the menu screen and waits for its result, as for voice
 * messages.
 */
public class ImageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final int position;

	public ImageLongClickListener(MessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Request code 3 and the "position" and "type" extras match VoiceLongClickListener.
		MessageAdapter.getActivity(adapter).startActivityForResult(
				(new Intent(MessageAdapter.getActivity(adapter), ContextMenu.class)).putExtra(
						"position", position).putExtra("type", EMMessage.Type.IMAGE.ordinal()), 3);
		// Returning true consumes the long press, so no normal click fires after it.
		return true;
	}
}
