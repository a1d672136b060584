/*
 * Local binder that hands the bound CSRUartService instance back to CsrServiceConnection, which
 * casts the IBinder to this class.
 */
package unnamed;

import android.os.Binder;

import com.hzblzx.miaodou.sdk.core.bluetooth.CSRUartService;

public class CsrServiceBinder extends Binder {
	
	final CSRUartService service;
	
	public CsrServiceBinder(CSRUartService instance) {
		service = instance;
	}

	public CSRUartService getService() {
		return service;
	}
}
