/*
 * Gson TypeToken keeping the generic type List<RepairItem>, so JSON arrays parse into typed repair
 * item lists.
 */
package unnamed;

import com.jalnovia.skycover.activity.RepairTypeActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//报修数据列表
public class RepairTypeListToken extends TypeToken<List<RepairItem>> {
	final RepairTypeActivity activity;

	public RepairTypeListToken(RepairTypeActivity activity) {
		this.activity = activity;
	}
}
