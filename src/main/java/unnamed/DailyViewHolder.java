/*
 * Looks up the selection view and date text of one daily row once, when RecyclerView creates the
 * holder, so binding needs no further view lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.skycover.utils.view.DailySelectionView;

public class DailyViewHolder extends RecyclerView.ViewHolder {

    public DailySelectionView selectionView;
    public TextView dateView;

    public DailyViewHolder(View itemView) {
        super(itemView);
        selectionView = (DailySelectionView) itemView.findViewById(R.id.vg_selection);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
    }
}
