/*
 * connect closes any earlier link, opens an RFCOMM socket to the given address and hands it to a
 * new ConnectedThread, reporting success or failure through the handler. write forwards bytes to
 * that thread and stop cancels it. All three are synchronized on the service, so they never act on
 * the thread while connect is replacing it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * The classic (RFCOMM) door connection: connects to one lock, then ConnectedThread reads its reply
 * and posts the result through the handler.
 */
public class BluetoothService {

	/** The serial port profile. */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	final BluetoothHandler handler;
	private ConnectedThread connected;

	public BluetoothService(Context context, BluetoothHandler handler) {
		this.handler = handler;
	}

	/**
	 * Runs on the caller's (worker) thread. Once connected the listener hears it listens (what 1,
	 * state 3) and writes the key. A failed connect posts the failure result (code 1000003) as
	 * ConnectedThread does, so the waiting worker is released.
	 */
	public synchronized void connect(String address, OpenDoorPair pair) {
		// stop runs first, so at most one ConnectedThread exists at a time.
		stop();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		try {
			if (adapter == null) {
				throw new IOException("No Bluetooth adapter");
			}
			BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
			// socket.connect blocks until the link is made or fails, which holds the service lock
			// for that time.
			socket.connect();
			connected = new ConnectedThread(this, pair, socket);
			connected.start();
			handler.obtainMessage(1, 3, -1).sendToTarget();
		} catch (Exception e) {
			connectionLost();
			handler.obtainMessage(9999999, 1000003, -1,
					new OperationResult(1000003, e.getMessage() + "，设备地址：" + address, pair)).sendToTarget();
		}
	}

	/** Tells the listener the connection is gone (what 1, state 4). */
	void connectionLost() {
		handler.obtainMessage(1, 4, -1).sendToTarget();
	}

	public synchronized void write(byte[] data) throws IOException {
		// Writing before a connect has succeeded, or after stop, fails with IOException.
		if (connected == null) {
			throw new IOException("Not connected");
		}
		connected.write(data);
	}

	public synchronized void stop() {
		if (connected != null) {
			connected.cancel();
			connected = null;
		}
	}
}
