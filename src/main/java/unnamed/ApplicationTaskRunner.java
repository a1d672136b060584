/*
 * When run, passes the stored message to TCApplication's static globalCallback. If that callback
 * is null at that moment, nothing is delivered.
 */
package unnamed;

import com.jalnovia.skycover.TCApplication;

public class ApplicationTaskRunner implements Runnable {

    final TCApplication app;
    private String message;

    public ApplicationTaskRunner(TCApplication callback, String message) {
        this.app = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (TCApplication.globalCallback != null) {
            TCApplication.globalCallback.onResult(message);
        }
    }
}
