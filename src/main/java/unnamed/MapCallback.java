/*
 * One method, whose map carries string keys to string values.
 */
package unnamed;

import java.util.Map;

/**
 * 用Map传递数据的回调
 * */
public interface MapCallback {
	public void onMapReceived(Map<String,String> map);
}
