/*
 * Linear layout manager that sizes the RecyclerView to a single row: the offered width and the
 * measured height of item 0, with auto-measure off so this override runs.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hint:<br/>
 * {@link RecyclerView#setLayoutManager(RecyclerView.LayoutManager)}
 * <p>
 * 水平分享控件布局信息管理器，单行显示
 * <p>
 * Dependent:None<br>
 */
public class MyLinearManager extends LinearLayoutManager {
    private static final String TAG = MyLinearManager.class.getSimpleName();

    public MyLinearManager(Context context) {
        super(context);
    }

    public MyLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public boolean isAutoMeasureEnabled() {
        return false; // see MyGridManager
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int totalHeight = 0;
        // The spec size is used whatever its mode, so the list takes the full width its parent
        // offers.
        int width = View.MeasureSpec.getSize(widthSpec);

        View viewList = recycler.getViewForPosition(0);
        if (viewList != null) {
            measureChild(viewList, widthSpec, heightSpec);
            totalHeight += viewList.getMeasuredHeight();
        }
        // Only item 0 sets the height; the other items do not affect it.
        setMeasuredDimension(width, totalHeight);
    }
}
