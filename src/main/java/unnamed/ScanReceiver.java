/*
 * Forwards two Bluetooth discovery broadcasts to the scanner and ignores any other action it
 * receives.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the devices discovery finds, and the end of discovery, to BluetoothScanner.
 */
class ScanReceiver extends BroadcastReceiver {

	final BluetoothScanner scanner;

	ScanReceiver(BluetoothScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant's side means an intent with no action matches neither branch
		// instead of throwing.
		if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
			// The found device is taken from the EXTRA_DEVICE extra and handed on as is.
			scanner.onFound((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
			scanner.onFinished();
		}
	}
}
