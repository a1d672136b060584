/*
 * Tracks one unlock attempt through the connection callbacks in the order onStart, onListen,
 * onData, onError. The answered flag is the only state. It makes onData report only the first
 * answer, and it keeps onError from reporting a failure after a success. Results go to the shared
 * AppState.listener, which is checked for null each time.
 */
package unnamed;

import java.io.IOException;

/**
 * Joins the door connection's events to the screen's DoorEventListener: the key is written once
 * the lock's link listens, an answer from the lock is an open (1008), and an attempt that ends
 * without one (no lock found, no link, no answer) is a failure. Each end releases OpenDoorWorker.
 */
class DoorConnectionListener implements ConnectionListener {

	/** Code given to the listener when no lock answered the key. */
	static final int CODE_NO_ANSWER = 0;

	final BluetoothManager manager;
	/** Set by the lock's answer, cleared when a scan starts. */
	private boolean answered;

	DoorConnectionListener(BluetoothManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
		answered = false;
	}

	@Override
	public void onListen() throws IOException {
		// The virtual key's code is sent as UTF-8 bytes; an IOException from the write propagates
		// to the caller.
		manager.writeData(manager.virtualKey.key_code.getBytes("UTF-8"));
	}

	@Override
	public void onData(byte[] data, int length) throws IOException {
		// Empty reads are ignored, and chunks that arrive after the first answer do not report a
		// second time.
		if (!answered && length > 0) {
			answered = true;
			if (AppState.listener != null) {
				AppState.listener.onKeyStatusChanged(1008, manager.virtualKey);
			}
		}
	}

	@Override
	public void onSend(Object message) {
	}

	@Override
	public void onDisconnected() {
		// The end of a link is followed by its result (BluetoothHandler's 9999999), which ends the
		// attempt.
	}

	/**
	 * Called when a scan ends without the lock (10002) and after every finished link (9999999).
	 */
	@Override
	public void onError() {
		if (!answered && AppState.listener != null) {
			AppState.listener.onStatusChanged(0, CODE_NO_ANSWER);
		}
		// Runs whether or not the lock answered, so every ending of an attempt stops the queue.
		OpenDoorQueue.getInstance().stop();
	}
}
