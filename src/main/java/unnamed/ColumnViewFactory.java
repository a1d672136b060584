/*
 * Builds a column block view from a layout type string. "1-1-1", "1", "1-2" and "2-1" each map to
 * one widget class, built with the adapter's context. Any other string, or an empty or null one,
 * gives null, so callers must handle a null view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovia.skycover.adapter.ColumnListViewAdapter;
import com.jalnovia.skycover.ui.widget.BaseView;
import com.jalnovia.skycover.ui.widget.Type_1;
import com.jalnovia.skycover.ui.widget.Type_1_1_1;
import com.jalnovia.skycover.ui.widget.Type_1_2;
import com.jalnovia.skycover.ui.widget.Type_2_1;

public class ColumnViewFactory extends BlockViewFactory {

    final ColumnListViewAdapter adapter;

    public ColumnViewFactory(ColumnListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseView createBlockView(Context context, String viewType) {
        BaseView view = null;
        // The context parameter is not used; every view is built from the adapter's context.
        if(!TextUtils.isEmpty(viewType)){
            // The checks are separate ifs, but the four strings differ, so at most one matches.
            if (viewType.equals("1-1-1")) {
                view = new Type_1_1_1(ColumnListViewAdapter.getContext(adapter));
            }
            if (viewType.equals("1")) {
                view = new Type_1(ColumnListViewAdapter.getContext(adapter));
            }
            if (viewType.equals("1-2")) {
                view = new Type_1_2(ColumnListViewAdapter.getContext(adapter));
            }
            if (viewType.equals("2-1")) {
                view = new Type_2_1(ColumnListViewAdapter.getContext(adapter));
            }
        }
        return view;
    }
}
