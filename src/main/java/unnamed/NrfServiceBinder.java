/*
 * Works only when the service is bound within the same process, because the connection casts the
 * IBinder straight to this class.
 */
package unnamed;

import android.os.Binder;

import com.hzblzx.miaodou.sdk.core.bluetooth.NRFUartService;

/**
 * BluetoothManager的nrfServiceConnection的Ibinder类
 */
public class NrfServiceBinder extends Binder{
	final NRFUartService service;
	
	public NrfServiceBinder(NRFUartService instance) {
		service = instance;
	}

	public NRFUartService getService() {
		return service;
	}

}
