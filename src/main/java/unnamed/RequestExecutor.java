/*
 * Works in two steps. execute only stores the map; callback later hands that same map to the
 * listener. A callback made before any execute passes null as the parameters.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Runs one request of RequestTask: keeps its parameters, then hands them to the listener.
 */
public class RequestExecutor {

	private Map params;

	public void execute(Context context, Map params) {
		this.params = params;
	}

	/**
	 * Calls the listener with the parameters of the request run; no listener, no call.
	 */
	public void callback(Context context, ParamSigner.Listener listener) {
		if (listener != null) {
			listener.onFinished(context, params);
		}
	}
}
