/*
 * Declares callbacks for operation status codes, per-key status changes, newly added keys and
 * completion.
 */
package unnamed;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

public interface DoorEventListener {
	void onStatusChanged(int operationType, int code);
	
	void onKeyStatusChanged(int operationType,  MDVirtualKey key);
	void onKeyAdded(MDVirtualKey key);
	void onFinished();
}
