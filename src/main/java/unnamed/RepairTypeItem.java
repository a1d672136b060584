/*
 * Pair of a repair category name and its integer type with no setters; SpinnerSelectListener reads
 * the name back from the repair spinner's entries.
 */
package unnamed;

import com.jalnovia.skycover.activity.LaunchRepairActivity;

public class RepairTypeItem {
    private String name;
    private int type;
    final LaunchRepairActivity activity;

    public RepairTypeItem(final LaunchRepairActivity activity, final String name, final int type) {
	this.activity = activity;
	this.name = name;
	this.type = type;
    }

    public String getName() {
	return this.name;
    }

    public int getType() {
	return this.type;
    }
}
