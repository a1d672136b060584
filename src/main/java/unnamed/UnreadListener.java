/*
 * Single no-argument callback: listeners learn only that a message arrived, not which one.
 */
package unnamed;

/**
 * 未读消息监听：a new chat message arrived while the chat screen was not on top.
 */
public interface UnreadListener {

	void onUnreadMessage();
}
