/*
 * Runs the version request on its own thread against the fixed update endpoint, printing any I/O
 * failure.
 */
package unnamed;

import java.io.IOException;

final class UpdateCheckRunnable implements Runnable {
	@Override
	public void run() {
		try {
			UpdateChecker.requestVersion("http://203.0.113.10:8090/pmcs/masterController/ctrl.json");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
