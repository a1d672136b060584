/*
 * Caches findViewById results in a SparseArray kept as the parent's tag, created on the first
 * call, so the tag must be null or that array. Ids that are not found are not cached and are
 * searched again on each call.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(final View parentView,
													final int viewId) {
		SparseArray<View> mTags = (SparseArray<View>) parentView.getTag();
		if (mTags == null) {
			mTags = new SparseArray<View>();
			parentView.setTag(mTags);
		}
		View childView = mTags.get(viewId);
		if (childView == null) {
			childView = parentView.findViewById(viewId);
			if (childView != null) {
				mTags.put(viewId, childView);
			}
		}
		return (T) childView;
	}
}
