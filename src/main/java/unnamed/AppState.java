/*
 * Keeps the door-key agent's state in static fields shared by the whole process. init must run
 * first: it gets the BluetoothManager for the application context, starts Bluetooth, registers the
 * manager's receivers and gives it a DoorConnectionListener. openDoor builds a key and hands it to
 * the manager. release unregisters the receivers, disconnects, and drops the activity and listener
 * references.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The door-key agent's state: the virtual keys, the screen and its listener, and whether
 * Bluetooth LE is there. Opening a door goes through BluetoothManager.
 */
public class AppState {

	/** Failure code given to the listener when the phone has no usable Bluetooth. */
	static final int CODE_NO_BLUETOOTH = -1000;

	public static boolean bleEnabled;
	/**
	 * A plain shared ArrayList; addKey appends without checking for duplicates.
	 */
	public static List<MDVirtualKey> virtualKeys = new ArrayList<MDVirtualKey>();
	private static Activity activity;
	static DoorEventListener listener;
	private static boolean enabled;
	private static BluetoothManager manager;

	public static void init(Context context) {
		// The application context keeps the manager from holding a reference to any single screen.
		manager = BluetoothManager.getInstance(context.getApplicationContext());
		manager.initBluetooth();
		manager.registerReceivers();
		manager.setListener(new DoorConnectionListener(manager));
	}

	public static void setActivity(Activity activity) {
		AppState.activity = activity;
	}

	public static void setEnabled(boolean enabled) {
		AppState.enabled = enabled;
	}

	public static void setListener(DoorEventListener listener) {
		AppState.listener = listener;
	}

	/** A key named after its lock, holding the code the lock is sent. */
	public static MDVirtualKey makeVirtualKey(Context context, String userId, String lockName, String community,
			String keyCode) {
		MDVirtualKey key = new MDVirtualKey();
		key.name = lockName;
		key.key_code = keyCode;
		return key;
	}

	public static void addKey(MDVirtualKey key) {
		virtualKeys.add(key);
	}

	/**
	 * Sends the key of lockName to the lock; without Bluetooth (or before init) the listener hears
	 * CODE_NO_BLUETOOTH at once.
	 */
	public static void openDoor(Activity activity, String userId, String lockName, String community, String keyCode) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// enabled is false until setEnabled(true) is called, and manager is null until init has
		// run.
		if (!enabled || manager == null || adapter == null || !adapter.isEnabled()) {
			if (listener != null) {
				listener.onStatusChanged(0, CODE_NO_BLUETOOTH);
			}
			return;
		}
		manager.sendKey(makeVirtualKey(activity, userId, lockName, community, keyCode));
	}

	public static void release() {
		if (manager != null) {
			manager.unregisterReceivers();
			manager.disconnectConnection();
		}
		// Dropping these static references lets the screen and the listener be garbage collected.
		activity = null;
		listener = null;
	}
}
