/*
 * Stores the path string for the current identity photo slot, then flips the picture type so the
 * next value goes to the other slot.
 */
package unnamed;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

public class IdentityApplyTextListener implements StringCallback {

	private IdentityApplyActivity activity;

	public IdentityApplyTextListener(IdentityApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onString(String param) {
		if (IdentityApplyActivity.getPathCache(activity).containsKey(IdentityApplyActivity.getPictureType(activity))) {
			IdentityApplyActivity.getPathCache(activity).remove(IdentityApplyActivity.getPictureType(activity));
		}
		IdentityApplyActivity.getPathCache(activity).put(IdentityApplyActivity.getPictureType(activity), param);
		// For example, slot 0 receives its path and the type becomes 1. Any value other than 0
		// becomes 0. IdentityApplyImageListener reads the same type, so the order in which the two
		// callbacks run decides which slot each one fills.
		IdentityApplyActivity.setPictureType(activity, IdentityApplyActivity.getPictureType(activity) == 0 ? 1 : 0);
	}
}
