/*
 * Shows each ContentBatch as one RecyclerView row with a date and a selection grid of that batch's
 * items. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * inflateHolder and bindHolder. The list given to the constructor is kept by reference, so the row
 * count follows its current size.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DailyGroupAdapter extends RecyclerView.Adapter {

    private static final String TAG = DailyGroupAdapter.class.getSimpleName();
    private Context context;
    private List<ContentBatch> dayGroups;

    public DailyGroupAdapter(Context context, List<ContentBatch> contentBatches) {
        this.context = context;
        this.dayGroups = contentBatches;
    }

    public DailyViewHolder inflateHolder(ViewGroup parent, int position) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .selectable_item_daily_row, parent, false);
        DailyViewHolder holder = new DailyViewHolder(convertView);
        return holder;
    }

    /**
     * Precondition: each batch's subList has at least one item, because the date shown comes from
     * its first entry's createTime. The row position is also passed on to the selection view
     * together with the items.
     */
    public void bindHolder(DailyViewHolder viewHolder, int position) {
        viewHolder.dateView.setText(DateTimeUtils.formatSessionTime(dayGroups.get(position).subList
                .get(0).createTime));
        viewHolder.selectionView.setDataList(dayGroups.get(position).subList, position);
        AppLog.logVerbose(TAG, "onBindViewHolder================================");
    }

    public List<ContentBatch> getDayGroups() {
        return dayGroups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DailyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dayGroups.size();
    }
}
