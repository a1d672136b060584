/*
 * Saves the file path for the current repair photo index, then toggles the index between 0 and 1
 * so the next photo fills the other slot. For example, index 1 stores its path and the index
 * becomes 0. RepairImageListener reads the same index, so callback order decides which slot each
 * value lands in.
 */
package unnamed;

import com.jalnovia.skycover.activity.InitiateRepairActivity;

public class RepairTextListener implements StringCallback {

	final InitiateRepairActivity activity;

	public RepairTextListener(InitiateRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onString(String filePath) {
		if (InitiateRepairActivity.getPhotoPaths(activity).containsKey(InitiateRepairActivity.getPhotoIndex(activity))) {
			InitiateRepairActivity.getPhotoPaths(activity).remove(InitiateRepairActivity.getPhotoIndex(activity));
		}

		InitiateRepairActivity.getPhotoPaths(activity).put(InitiateRepairActivity.getPhotoIndex(activity), filePath);
		InitiateRepairActivity.setPhotoIndex(activity, InitiateRepairActivity.getPhotoIndex(activity) == 0 ? 1 : 0);
	}
}
