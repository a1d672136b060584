/*
 * Handler bound to one MessageAdapter that serialises chat list updates. The rebuild case reads
 * the adapter's conversation and redraws. The scroll cases reach the list only when the adapter's
 * activity is a ChatActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * The chat list's refresh queue. what 0 rebuilds the rows from the conversation (merged with the
 * guide messages) and redraws; what 1 scrolls to the last row; what 2 scrolls to row arg1.
 */
public class MessageHandler extends Handler {

	final MessageAdapter adapter;

	public MessageHandler(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			java.util.List<EMMessage> all = MessageAdapter.getConversation2(adapter).getAllMessages();
			// The conversation's full message list is turned into an array before merging, so the
			// adapter is handed an array rather than the conversation's list.
			MessageAdapter.mergeMessages(adapter, all.toArray(new EMMessage[all.size()]));
			adapter.notifyDataSetChanged();
			break;
		case 1:
			// The length check keeps an empty list from selecting row -1.
			if (MessageAdapter.getActivity(adapter) instanceof ChatActivity && adapter.messages != null
					&& adapter.messages.length > 0) {
				ListView listView = ((ChatActivity) MessageAdapter.getActivity(adapter)).getListView();
				listView.setSelection(adapter.messages.length - 1);
			}
			break;
		case 2:
			if (MessageAdapter.getActivity(adapter) instanceof ChatActivity) {
				ListView listView = ((ChatActivity) MessageAdapter.getActivity(adapter)).getListView();
				// arg1 is used as given, so the sender picks the row index.
				listView.setSelection(message.arg1);
			}
			break;
		default:
			break;
		}
	}
}
