/*
 * Shows the activity's patrol records as list rows of address and time. Count and contents are
 * read live from activity.patrolItems, which the refresh and load-more tasks fill.
 * PatrolListHandler calls notifyDataSetChanged once new data has landed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

import java.util.List;

public class PatrolListAdapter extends BaseAdapter {
    final PatrolInfoListActivity activity;
    private Context context;
    private LayoutInflater inflater;
    private List<PatrolItem> items;

    public PatrolListAdapter(PatrolInfoListActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the activity's list directly, not the list passed to the constructor, so any change to
     * patrolItems shows up on the next notify.
     */
    @Override
    public int getCount() {
        return activity.patrolItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.patrolItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled view to reuse. Passing a null parent means
        // the row layout's root layout params are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.patrol_list_item, null);
        }
        TextView addressText = (TextView) convertView.findViewById(R.id.tx_address);
        TextView addTimeText = (TextView) convertView.findViewById(R.id.tx_addTime);
        PatrolItem patrol = activity.patrolItems.get(position);
        // A null record or a null field leaves the view's existing text unchanged.
        if (patrol != null) {
            if (patrol.address != null) {
                addressText.setText(patrol.address);
            }

            if (patrol.addtime != null) {
                addTimeText.setText(patrol.addtime);
            }
        }

        return convertView;
    }
}
