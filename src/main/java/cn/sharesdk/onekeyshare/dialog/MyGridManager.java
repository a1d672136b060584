/*
 * Grid layout manager that sizes the RecyclerView to show every row at once. It measures item 0
 * and multiplies that height by the row count, with auto-measure off so this override is used.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

/**
 * Hint:<br/>
 * 填充网格布局
 * <p>
 * Dependent:None<br>
 */
public class MyGridManager extends GridLayoutManager {
    private static final String TAG = MyGridManager.class.getSimpleName();

    public MyGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    /**
     * onMeasure below measures item 0 itself, as layout managers did before support 23.2; with
     * auto-measure, RecyclerView calls it before it has counted the items.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int totalHeight = 0;
        int cnt = getItemCount();
        int spanCount = getSpanCount();
        int rowCount = 0;
        // Ceiling division: 9 items over 4 spans give 2 full rows plus a partial one, so 3 rows.
        if (cnt % spanCount == 0) {
            rowCount = cnt / spanCount;
        } else {
            rowCount = cnt / spanCount + 1;
        }
        Log.v(TAG, "rowCount---->" + rowCount); //row总共的行数

        int width = View.MeasureSpec.getSize(widthSpec);

        // Every row is taken to be as tall as item 0, which is measured against the parent's
        // specs.
        View viewList = recycler.getViewForPosition(0);
        if (viewList != null) {
            measureChild(viewList, widthSpec, heightSpec);
            totalHeight += viewList.getMeasuredHeight();
        }
        // Width is the spec size in any mode; 3 rows of a 120-pixel item give a height of 360.
        setMeasuredDimension(width, rowCount * totalHeight);
    }


}
