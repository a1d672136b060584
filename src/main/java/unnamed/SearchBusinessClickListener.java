/*
 * Row click handler that reads the row position from the clicked view's tag, parsing its string
 * form as an integer. It passes that position to the adapter's listener when one is set.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.SearchBusinessAdapter;

/**
 * 搜索商家列表邻接项点击监听器
 */
public class SearchBusinessClickListener implements View.OnClickListener {
    final SearchBusinessAdapter adapter;

    public SearchBusinessClickListener(SearchBusinessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (SearchBusinessAdapter.getListener(adapter) != null) {
            SearchBusinessAdapter.getListener(adapter).onPositionSelect(Integer.valueOf(v.getTag().toString()));
        }
    }
}
