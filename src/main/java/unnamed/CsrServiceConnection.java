/*
 * Receives the CSR service binding for BluetoothManager, storing the service in its csrService
 * field on connect and clearing it on an unexpected disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CsrServiceConnection  implements ServiceConnection {
	
	final BluetoothManager manager;
	
	CsrServiceConnection(BluetoothManager manager){
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder rawBinder) {
		// The cast works only for a same-process bind; the service stays stored even if initialize
		// returns false.
		manager.csrService = ((CsrServiceBinder) rawBinder).getService();
		if (!manager.csrService.initialize()) {
			return;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName classname) {
		manager.csrService = null;
	}

}
