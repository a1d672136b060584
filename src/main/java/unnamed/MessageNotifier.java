/*
 * Strategy for chat notifications. Each method takes the incoming EMMessage, and getSubtitle also
 * receives the sender count and message count for a summary line.
 */
package unnamed;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * Supplies what a chat message notification shows and the screen it opens. A null or 0 return
 * means the default text or icon.
 */
public interface MessageNotifier {

	String getTitle(EMMessage message);

	int getSmallIcon(EMMessage message);

	String getContent(EMMessage message);

	String getSubtitle(EMMessage message, int fromUsersNum, int messageNum);

	Intent createIntent(EMMessage message);
}
