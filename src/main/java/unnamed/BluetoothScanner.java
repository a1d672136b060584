/*
 * One scanner serves the process. startScanForKey stores the key and handler, reports 1002, then
 * registers its ScanReceiver for the device-found and discovery-finished broadcasts. onFound stops
 * at the first device whose name equals the key's and passes its address and the key to the
 * handler's manager. onFinished unregisters the receiver and reports 10002 if a key was still
 * sought. key and handler are shared across these calls, so a new scan replaces those of the last.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

/**
 * Looks for door locks: tells the handler the scan started (1002), or failed (10002) when the
 * device has no Bluetooth or it is off, and otherwise starts discovery. The lock the key names is
 * connected and sent the key; discovery that ends without it fails (10002).
 */
public class BluetoothScanner {

	private static BluetoothScanner instance;
	private final Context context;
	private BluetoothHandler handler;
	/** Hears the devices discovery finds and its end, from a scan's start to its end. */
	private final ScanReceiver receiver = new ScanReceiver(this);
	/** The key a lock is looked for, null for a plain scan or once its lock is found. */
	MDVirtualKey key;

	private BluetoothScanner(Context context) {
		this.context = context;
	}

	public static synchronized BluetoothScanner getInstance(Context context) {
		if (instance == null) {
			// The first caller's context is kept for every later call, whatever context later
			// callers pass.
			instance = new BluetoothScanner(context);
		}
		return instance;
	}

	public void startScan(BluetoothHandler handler) {
		startScanForKey(handler, null);
	}

	public void startScanForKey(BluetoothHandler handler, MDVirtualKey key) {
		this.key = key;
		this.handler = handler;
		// 1002 is sent before any check, so the handler sees it even when 10002 follows at once.
		handler.obtainMessage(1002).sendToTarget();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A startDiscovery that returns false counts the same as a missing or disabled adapter; in
		// each case the receiver is never registered.
		if (adapter == null || !adapter.isEnabled() || !adapter.startDiscovery()) {
			handler.obtainMessage(10002).sendToTarget();
			return;
		}
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		context.registerReceiver(receiver, filter);
	}

	/** A device named as the key's lock ends the scan and is connected with the key. */
	void onFound(BluetoothDevice device) {
		// A device with another name or no name is ignored, and with a null key (a plain scan)
		// nothing is ever connected.
		if (key != null && key.name.equals(device.getName())) {
			MDVirtualKey found = key;
			// key is cleared first, so onFinished, should it still run, sends no failure for a
			// lock already found.
			key = null;
			stop();
			BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
			handler.manager.connectDevice(device.getAddress(), found);
		}
	}

	/** Discovery ended; if the key's lock was not among the devices, the open fails. */
	void onFinished() {
		stop();
		if (key != null) {
			key = null;
			handler.obtainMessage(10002).sendToTarget();
		}
	}

	private void stop() {
		// Unregistering twice, or before any registration, throws IllegalArgumentException;
		// catching it lets both onFound and onFinished call stop.
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// not registered
		}
	}
}
