/*
 * View-holder style lookup: findView stores findViewById results for each layout, so rows that are
 * reused skip repeated searches of the view tree.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ChatViewFinder {

    /**
     * Caches lookups in a SparseArray stored as the layout's tag. A tag of another type throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View layout, int id) {
        // The cache takes over the layout's tag, so callers must not put their own tag on layouts
        // passed here.
        SparseArray<View> viewList = (SparseArray<View>)layout.getTag();
        if ( viewList == null ) {
            viewList = new SparseArray<View>();
            layout.setTag(viewList);
        }

        View view = viewList.get(id);
        if ( view == null ) {
            view = layout.findViewById(id);
            // Ids that are not found are not cached, so they are searched again on every call.
            if ( view != null ) {
                viewList.put(id, view);
            }
        }

        // Unchecked cast, so asking for the wrong view type fails with ClassCastException in the
        // caller.
        return (T)view;
    }
}
