/*
 * Keeps scrapped item views for reuse, with one SparseArray per view type keyed by position.
 * setViewTypeCount must be called first, since every other method reads the caches it builds; the
 * type 0 cache also serves as the default cache when there is only one type. getScrapView hands
 * views back, and moveActiveToScrap moves the active views into the caches and then trims each
 * cache to the active array's length.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private SparseArray<View>[] viewTypeCaches;
    private SparseArray<View> defaultCache;
    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];
    private int viewTypeCount;
    
    public void setViewTypeCount(int typeCount) {
        // Replaces every cache and drops all scrapped views; a count below 1 throws before any
        // field changes.
        if (typeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] viewTypeCaches = new SparseArray[typeCount];
        for (int i = 0; i < typeCount; i++) {
            viewTypeCaches[i] = new SparseArray<View>();
        }
        viewTypeCount = typeCount;
        defaultCache = viewTypeCaches[0];
        this.viewTypeCaches = viewTypeCaches;
    }
    
    protected boolean isViewTypeValid(int viewType) {
        return viewType >= 0;
    }
    
    View getScrapView(int position, int viewType) {
        // With one type the viewType is ignored; otherwise an out-of-range type returns null
        // instead of throwing.
        if (viewTypeCount == 1) {
            return takeFromScrap(defaultCache, position);
        } else if (viewType >= 0 && viewType < viewTypeCaches.length) {
            return takeFromScrap(viewTypeCaches[viewType], position);
        }
        return null;
    }
    
    @SuppressLint("NewApi")
    void addScrapView(View scrap, int position, int viewType) {
        // With several types there is no range check, so viewType must lie between 0 and count
        // minus 1; a view already stored at that position is replaced.
        if (viewTypeCount == 1) {
            defaultCache.put(position, scrap);
        } else {
            viewTypeCaches[viewType].put(position, scrap);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }
    
    @SuppressLint("NewApi")
    void moveActiveToScrap() {
        View[] activeViews = this.activeViews;
        int[] activeViewPositions = this.activeViewPositions;
        boolean hasListener = viewTypeCount > 1;
        SparseArray<View> scrapViews = defaultCache;
        int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewPositions[i];
                activeViews[i] = null;
                activeViewPositions[i] = -1;
                // A negative stored type fails this test, and the view is dropped instead of
                // cached. Kept views are keyed by their index in the active array.
                if (isViewTypeValid(whichScrap)) {
                    if (hasListener) {
                        scrapViews = viewTypeCaches[whichScrap];
                    }
                    scrapViews.put(i, victim);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        trimScrapCache();
    }
    
    private void trimScrapCache() {
        int activeViewCount = activeViews.length;
        int scrapTypeCount = viewTypeCount;
        SparseArray<View>[] scrapViews = viewTypeCaches;
        for (int i = 0; i < scrapTypeCount; i++) {
            SparseArray<View> scrap = scrapViews[i];
            int scrapCount = scrap.size();
            // For example, a cache of 5 with 3 active slots loses its two highest keys. A
            // zero-length active array empties every cache.
            int excess = scrapCount - activeViewCount;
            int last = scrapCount - 1;
            for (int j = 0; j < excess; j++) {
                scrap.remove(scrap.keyAt(last--));
            }
        }
    }
    
    /**
     * Returns the exact position match if there is one. Otherwise it removes and returns the
     * highest key, since SparseArray keeps its keys sorted; for keys {2,5,9}, asking for 5 returns
     * view 5 and asking for 4 returns view 9.
     */
    static View takeFromScrap(SparseArray<View> scrapViews, int position) {
        int length = scrapViews.size();
        if (length > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < length; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = length - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }
    
}
