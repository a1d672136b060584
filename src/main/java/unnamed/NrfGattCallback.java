/*
 * Receives GATT events for the NRF UART service, records the connection state through
 * NRFUartService.setConnectionState, and forwards each event as a com.nordicsemi.nrfUART broadcast
 * that BluetoothManager's receiver filter subscribes to. A connect starts service discovery, and a
 * successful discovery broadcasts ACTION_GATT_SERVICES_DISCOVERED. Characteristic reads and
 * notifications carry the characteristic in ACTION_DATA_AVAILABLE.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.hzblzx.miaodou.sdk.core.bluetooth.NRFUartService;

public class NrfGattCallback extends BluetoothGattCallback {
	final NRFUartService service;

	public NrfGattCallback(NRFUartService instance) {
		service = instance;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		String intentAction;
		// Other states and the status argument are ignored.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// 连接成功，开始发现服务
			NRFUartService.setConnectionState(service, BluetoothProfile.STATE_CONNECTED);
			// The state is stored before the broadcast, so anything reacting to
			// ACTION_GATT_CONNECTED and reading the service state already sees connected.
			intentAction = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";
			NRFUartService.broadcastAction(service, intentAction);
			LogUtil.log(NRFUartService.getTag(), "Connected to GATT server.");
			// discoverServices runs while building the log text; its boolean only says whether
			// discovery started, and the outcome arrives in onServicesDiscovered.
			LogUtil.log(
					NRFUartService.getTag(),
					"Attempting to start service discovery:"
							+ NRFUartService.getBluetoothGatt(service)
									.discoverServices());

		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// Same order on disconnect: state first, then ACTION_GATT_DISCONNECTED.
			NRFUartService.setConnectionState(service, BluetoothProfile.STATE_DISCONNECTED);
			LogUtil.log(NRFUartService.getTag(), "Disconnected from GATT server.");
			intentAction = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";
			
			NRFUartService.broadcastAction(service, intentAction);
		}

	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.w(NRFUartService.getTag(),
					"mBluetoothGatt = " + NRFUartService.getBluetoothGatt(service));
			NRFUartService.broadcastAction(service, "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
			
		} else {
			// A failed discovery only logs the status, so no SERVICES_DISCOVERED broadcast follows
			// for that attempt.
			Log.w(NRFUartService.getTag(), "onServicesDiscovered received: " + status);
		}

	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			NRFUartService.broadcastData(service,
					"com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE",
					characteristic);
			LogUtil.log(NRFUartService.getTag(), "onCharacteristic read GATT success");
		} else {
			LogUtil.log(NRFUartService.getTag(), "onCharacteristic read GATT failed");
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		LogUtil.log(NRFUartService.getTag(), "onCharacteristic changed");
		// Notifications from the peripheral arrive here once they are enabled on the
		// characteristic; each change is broadcast with the same action as a successful read.
		NRFUartService.broadcastData(service,
				"com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE",
				characteristic);
	}

}
