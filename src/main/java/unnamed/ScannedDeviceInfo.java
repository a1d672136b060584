/*
 * Holds a name, id and address as public strings. Default Java serialization skips the transient
 * activity, so a deserialized copy has it null.
 */
package unnamed;

import com.jalnovia.skycover.activity.InitiateRepairActivity;

import java.io.Serializable;

/**
 * Serializable house record. Only the private constructor can create it.
 */
public class ScannedDeviceInfo implements Serializable {

	public String name;
	public String id;
	public String address;

	// the outer screen (this$0 of the inner class it was): transient, so Gson leaves it out as it did the synthetic field
	private transient InitiateRepairActivity activity;

	private ScannedDeviceInfo(final InitiateRepairActivity activity) {
		this.activity = activity;
	}
}
