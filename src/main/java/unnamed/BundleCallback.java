/*
 * One method, onBundleReceived; which keys the Bundle holds is left to each sender and receiver.
 */
package unnamed;

import android.os.Bundle;

/**
 * 用Bundle传递数据的回调
 * */
public interface BundleCallback {
	public void onBundleReceived(Bundle data);
}
