/*
 * Callback interface for the connection's life cycle; onListen and onData may throw IOException,
 * which the caller has to handle.
 */
package unnamed;

import java.io.IOException;

/**
 * Events of the door connection, delivered by BluetoothHandler on its looper.
 */
public interface ConnectionListener {

	void onStart();

	void onListen() throws IOException;

	void onData(byte[] data, int length) throws IOException;

	void onSend(Object message);

	void onDisconnected();

	void onError();
}
