/*
 * Central entry point of this Bluetooth layer: one process-wide instance owns the classic-socket
 * BluetoothService, the scanner, the message handler and the bound NRF and CSR UART services, and
 * holds the listener that BluetoothHandler reports to. initBluetooth must run first, since it
 * creates the handler, scanner and service that registerReceivers, requestKeys, sendKey and the
 * open-door worker use. connectDevice turns an address and key into an OpenDoorPair queued on
 * OpenDoorQueue, whose worker later calls getConnection().connect. The two ServiceConnection
 * objects fill nrfService and csrService once binding completes, so connectNrf, connectCsr and the
 * write methods depend on that asynchronous step.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import com.hzblzx.miaodou.sdk.core.bluetooth.BluetoothLeBroadcastReceiver;
import com.hzblzx.miaodou.sdk.core.bluetooth.CSRUartService;
import com.hzblzx.miaodou.sdk.core.bluetooth.NRFUartService;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class BluetoothManager {
	/**
	 * Set once by getInstance and returned on every later call.
	 */
	private static BluetoothManager instance;
	private Context context;
	private BluetoothService service;
	private BluetoothScanner scanner;
	private BluetoothLeBroadcastReceiver receiver;
	private BluetoothHandler handler;

	/**
	 * Static so BluetoothHandler reaches it without a manager reference; a later setListener
	 * replaces the previous listener.
	 */
	static ConnectionListener listener;

	NRFUartService nrfService;
	CSRUartService csrService;
	/**
	 * Last address and key passed to connectDevice, stored even when that request is then
	 * rejected.
	 */
	String deviceAddress = null;

	MDVirtualKey virtualKey = null;

	private BluetoothManager(final Context context) {
		this.context = context;
	}

	public BluetoothService getConnection() {
		return service;
	}

	/**
	 * The context of the first call is kept and later contexts are ignored; OpenDoorWorker passes
	 * null and so relies on an instance already created with a real context.
	 */
	public static BluetoothManager getInstance(final Context context) {
		if (instance == null) {
			instance = new BluetoothManager(context);
		}

		return instance;
	}

	public void setListener(ConnectionListener cl) {
		listener = cl;
	}

	public void initBluetooth() {
		LogUtil.log("MDBluetoothManager", "initBluetooth");
		PackageManager mPackageManager = context.getPackageManager();
		// BLE support only ever turns the flag on here; this class never clears it.
		if (mPackageManager
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			AppState.bleEnabled = true;
		}
		scanner = BluetoothScanner.getInstance(context);
		handler = new BluetoothHandler(this);
		service = new BluetoothService(context, handler);
		LogUtil.log("MDBluetoothManager", "is ble enable " + AppState.bleEnabled);

		// The NRF and CSR services are bound only on BLE devices, which unbindServices mirrors by
		// checking the same flag.
		if (AppState.bleEnabled) {
			LogUtil.log("MDBluetoothManager", "mBLE_enable init begin");
			// bind services
			bindNrfService();
			bindCsrService();
		}
	}

	public boolean isBluetoothEnabled() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			return true;
		}

		return false;
	}

	/**
	 * Field initializers run before the constructor body, so both connections exist before
	 * initBluetooth binds them.
	 */
	protected ServiceConnection nrfConnection = new NrfServiceConnection(
			BluetoothManager.this);

	private void bindNrfService() {
		LogUtil.log("MDBluetoothManager", "NRF init begin");
		Intent bindIntent = new Intent(context, NRFUartService.class);
		// BIND_AUTO_CREATE starts the service if needed; nrfService is filled later, on the main
		// thread, by NrfServiceConnection.onServiceConnected.
		context.bindService(bindIntent, nrfConnection, Context.BIND_AUTO_CREATE);
	}

	protected ServiceConnection csrConnection = new CsrServiceConnection(
			BluetoothManager.this);

	private void bindCsrService() {
		Intent bindIntent = new Intent(context, CSRUartService.class);
		context.bindService(bindIntent, csrConnection, Context.BIND_AUTO_CREATE);
	}

	public void registerReceivers() {
		// Uses handler, so initBluetooth must have run first or the receiver is given null.
		receiver = new BluetoothLeBroadcastReceiver(handler);
		// The same receiver is registered under four filters: the UART GATT actions, this
		// manager's own IO_FINISHED_MSG broadcast, ACL disconnects, and adapter state or scan-mode
		// changes.
		context.registerReceiver(receiver, createReceiverFilter());
		context.registerReceiver(receiver, new IntentFilter("IO_FINISHED_MSG"));
		context.registerReceiver(receiver, new IntentFilter(
				BluetoothDevice.ACTION_ACL_DISCONNECTED));
		IntentFilter filter = new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		context.registerReceiver(receiver, filter);
	}

	public void unregisterReceivers() {
		try {
			if (receiver != null) {
				// One unregisterReceiver call drops all four registrations; the catch absorbs the
				// IllegalArgumentException raised when the receiver is not registered, for example
				// on a second call.
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private IntentFilter createReceiverFilter() {
		final IntentFilter intentFilter = new IntentFilter();

		// Must stay identical to the action strings NrfGattCallback and CsrGattCallback broadcast,
		// or the receiver will not see them.
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");

		intentFilter.addAction("com.hm.csrUART.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.hm.csrUART.ACTION_DATA_AVAILABLE");

		return intentFilter;
	}

	public void disconnectConnection() {
		if (service != null) {
			service.stop();
		}
	}

	/**
	 * 终止蓝牙连接
	 */
	public void disconnectServices() {

		if (nrfService != null) {
			nrfService.disconnect();
		}

		if (csrService != null) {
			csrService.disconnect();
		}
	}

	/**
	 * 解绑service
	 */
	public void unbindServices() {
		// Only unbinds when initBluetooth bound, since unbindService throws for a connection that
		// was never bound.
		if (AppState.bleEnabled) {

			// unbindService BluetoothManager的nrfService
			context.unbindService(nrfConnection);
			if (nrfService != null) {
				nrfService.stopSelf();
				nrfService = null;
			}

			// unbindService BluetoothManager的csrService
			context.unbindService(csrConnection);
			if (csrService != null) {
				csrService.stopSelf();
				csrService = null;
			}
		}
	}

	public void resetNrf() {
		if (nrfService != null) {
			nrfService.reset();
		}
	}

	public void requestKeys() {
		scanner.startScan(handler);
	}

	public void sendKey(final MDVirtualKey key) {
		scanner.startScanForKey(handler, key);
	}

	public void connectDevice(final String deviceAddress,
			final MDVirtualKey key) {
		// The pair gets its first TransferRecord now, so the elapsed time BluetoothHandler later
		// writes into its note counts from this call.
		this.deviceAddress = deviceAddress;
		this.virtualKey = key;
		OpenDoorPair obj = new OpenDoorPair(deviceAddress, key);
		obj.addRecord();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSSZ");

		// checkBluetoothAddress accepts only the upper-case colon-separated form:
		// "00:11:22:AA:BB:CC" passes, "00:11:22:aa:bb:cc" is rejected and nothing is queued.
		if (key == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
			Log.w("MDBluetoothManager", "No key matched the given device!");
			return;
		}

		// Returns at once; the single worker thread connects requests one at a time in enqueue
		// order.
		OpenDoorQueue.getInstance().enqueue(obj);
	}

	public void connectNrf(final String deviceAddress) {
		LogUtil.log("MDBluetoothManager", "NRF connect begin " + deviceAddress);
		// Only logs and returns when the NRF service is not yet bound or the address is malformed.
		if (nrfService != null
				&& BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
			LogUtil.log("MDBluetoothManager", "NRF service.connect");
			nrfService.connect(deviceAddress);
			return;
		}

		LogUtil.log("MDBluetoothManager", "NRF connect break");
	}

	public void connectCsr(final String deviceAddress) {
		if (csrService != null
				&& BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
			LogUtil.log("MDBluetoothManager", "connectcsr");
			csrService.connect(deviceAddress);
			return;
		}

		LogUtil.log("MDBluetoothManager", "connectcsr csrService error");
	}

	public void writeData(final byte[] data) throws IOException {
		this.service.write(data);
	}

	public void writeNrf(final byte[] data) {
		// Precondition: the NRF service is bound, so nrfService is non-null.
		nrfService.writeData(data);
	}

	public void writeCsr(final byte[] data) {
		csrService.writeData(data);
	}

	final void broadcastMessage(final String message, final String action,
			int requestCode) {
		// BluetoothHandler calls this with IO_FINISHED_MSG, which registerReceivers subscribes the
		// receiver to, so the result loops back with MSG as text and NUM as the result code.
		final Intent intent = new Intent(action);
		intent.putExtra("MSG", message);
		intent.putExtra("NUM", requestCode);
		context.sendBroadcast(intent);
	}

}
