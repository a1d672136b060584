/*
 * Fills BluetoothManager.nrfService when the NRF service binding completes and clears it if the
 * service's process is lost, so connectNrf and resetNrf see null until bound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NrfServiceConnection implements ServiceConnection {

	final BluetoothManager manager;
	
	NrfServiceConnection(BluetoothManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder rawBinder) {
		LogUtil.log("MDBluetoothManager", "NFR connection call back, service init");
		// initialize runs right after binding; its result does not affect whether nrfService stays
		// set.
		manager.nrfService = ((NrfServiceBinder) rawBinder).getService();
		if (!manager.nrfService.initialize()) {
			return;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName classname) {
		manager.nrfService = null;
	}

}
