/*
 * On click, reads the row index from the view's tag and passes it to the adapter listener's
 * onDelete, and does nothing when no listener is set. The tag's text must parse as an int: tag "4"
 * calls onDelete(4), anything else throws NumberFormatException.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.LinliquanLatestTopsListAdapter;

/**
 * Item点击监听类
 */
public class TopsItemClickListener implements View.OnClickListener {
    final LinliquanLatestTopsListAdapter adapter;

    public TopsItemClickListener(final LinliquanLatestTopsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        if (LinliquanLatestTopsListAdapter.getListener(adapter) != null) {
            LinliquanLatestTopsListAdapter.getListener(adapter).onDelete(Integer.valueOf(view.getTag().toString()));
        }
    }
}
