/*
 * Supplies the notifier with a custom content line and the intent a notification opens; the title,
 * subtitle and small-icon methods return null or 0.
 */
package unnamed;

import android.content.Intent;

import com.jalnovia.easemob.chat.ChatActivity;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;

class NotifierProvider implements MessageNotifier {
	final HXSDKHelper helper;


	NotifierProvider(HXSDKHelper helper) {
		super();
		this.helper = helper;
	}


	@Override
	public String getTitle(EMMessage message) {
		return null;
	}

	@Override
	public int getSmallIcon(EMMessage message) {
		return 0;
	}


	@Override
	public String getContent(EMMessage message) {
		// 返回自定义的提示语
		String ticket = ChatUtils.getMessageText(message, helper.appContext);
		String username = message.getFrom();
		if (message.getType() == Type.TXT) {
			// For text messages, each bracketed run of two or three characters becomes "[表情]":
			// "hi[ab]" becomes "hi[表情]", while "[abcd]" is kept.
			ticket = ticket.replaceAll("\\[.{2,3}\\]", "[表情]");
		}
		// The sender's username prefixes the text, for example "user1: hi[表情]".
		return username + ": " + ticket;
	}


	@Override
	public String getSubtitle(EMMessage message, int fromUsersNum, int messageNum) {
		return null;
	}

	@Override
	public Intent createIntent(EMMessage message) {
		Intent intent = new Intent(helper.appContext, ChatActivity.class);
		// A one-to-one chat opens on the sender with chatType 1 and the notification flag; any
		// other type opens the group named by the message's recipient with chatType 2.
		if (message.getChatType() == ChatType.Chat) {
			intent.putExtra("userId", message.getFrom());
			intent.putExtra("chatType", 1);
			intent.putExtra("imNotifacation", true);
		} else {
			intent.putExtra("groupId", message.getTo());
			intent.putExtra("chatType", 2);
		}
		return intent;
	}
}
