/*
 * Receives GATT events for the CSR UART service and forwards them through static CSRUartService
 * helpers, using the com.hm.csrUART actions listed in BluetoothManager's receiver filter. A
 * connect broadcasts ACTION_GATT_CONNECTED and immediately starts service discovery. Discovered
 * services go straight to the service's handleServices, and characteristic reads and notifications
 * become ACTION_DATA_AVAILABLE broadcasts.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.hzblzx.miaodou.sdk.core.bluetooth.CSRUartService;

public class CsrGattCallback extends BluetoothGattCallback {

	final CSRUartService service;
	
	public CsrGattCallback(CSRUartService instance) {
		service = instance;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		String intentAction;
		// Only the connected and disconnected states are handled; connecting, disconnecting and
		// the status code are ignored.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			intentAction = "com.hm.csrUART.ACTION_GATT_CONNECTED";
			CSRUartService.broadcastAction(service, intentAction);
			LogUtil.log(CSRUartService.getTag(), "Connected to GATT server.");
			// discoverServices is called while building the log text, so discovery starts even
			// though its boolean result is only logged.
			LogUtil.log(CSRUartService.getTag(), "Attempting to start service discovery:" + CSRUartService.getBluetoothGatt(service).discoverServices());
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			intentAction = "com.hm.csrUART.ACTION_GATT_DISCONNECTED";
			LogUtil.log(CSRUartService.getTag(), "Disconnected from GATT server.");
			CSRUartService.broadcastAction(service, intentAction);
		}
	}
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// Unlike NrfGattCallback, no SERVICES_DISCOVERED broadcast is sent from here.
			service.handleServices(gatt.getServices());
		} else {
			Log.w(CSRUartService.getTag(), "onServicesDiscovered received: " + status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// Failed reads are dropped without a log entry.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			CSRUartService.broadcastData(service, "com.hm.csrUART.ACTION_DATA_AVAILABLE", characteristic);
		}
	}
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		CSRUartService.broadcastData(service, "com.hm.csrUART.ACTION_DATA_AVAILABLE", characteristic);
	}

}
