/*
 * Runnable that holds the ChatLoginCallback which posts it to the UI thread after a successful
 * chat login.
 */
package unnamed;

class ChatLoginRunnable implements Runnable {
    final ChatLoginCallback callback;

    ChatLoginRunnable(ChatLoginCallback chatLoginCallback) {
        this.callback = chatLoginCallback;
    }

    @Override
    public void run() {
    }
}
