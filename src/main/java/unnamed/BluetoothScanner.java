package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

/**
 * Looks for door locks: tells the handler the scan started (1002), or failed (10002) when the
 * device has no Bluetooth or it is off, and otherwise starts discovery.
 */
public class BluetoothScanner {

	private static BluetoothScanner instance;
	/** The key a lock is looked for, null for a plain scan. */
	MDVirtualKey key;

	public static synchronized BluetoothScanner getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothScanner();
		}
		return instance;
	}

	public void startScan(BluetoothHandler handler) {
		startScanForKey(handler, null);
	}

	public void startScanForKey(BluetoothHandler handler, MDVirtualKey key) {
		this.key = key;
		handler.obtainMessage(1002).sendToTarget();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null || !adapter.isEnabled() || !adapter.startDiscovery()) {
			handler.obtainMessage(10002).sendToTarget();
		}
	}
}
