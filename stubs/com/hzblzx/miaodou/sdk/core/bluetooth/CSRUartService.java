// Stand-in for the Miaodou Bluetooth door SDK: the CSR UART link to a door lock. There is no
// Bluetooth door here: the service does not bind (onBind answers null) and connect() fails.
package com.hzblzx.miaodou.sdk.core.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class CSRUartService extends Service {
    private static final String TAG = "CSRUartService";

    private BluetoothGatt bluetoothGatt;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String getTag() {
        return TAG;
    }

    public static BluetoothGatt getBluetoothGatt(CSRUartService service) {
        return service.bluetoothGatt;
    }

    public static void broadcastAction(CSRUartService service, String action) {
        service.sendBroadcast(new Intent(action));
    }

    public static void broadcastData(CSRUartService service, String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        intent.putExtra("EXTRA_DATA", characteristic.getValue());
        service.sendBroadcast(intent);
    }

    /** Gets the Bluetooth adapter ready; there is none here. */
    public boolean initialize() {
        return false;
    }

    public boolean connect(String address) {
        return false;
    }

    public void disconnect() {
    }

    public boolean writeData(byte[] data) {
        return false;
    }

    public void handleServices(List<BluetoothGattService> services) {
    }
}
