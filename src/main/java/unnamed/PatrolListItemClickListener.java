/*
 * Opens the detail screen for a tapped patrol row, passing the record's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.PatrolDetailActivity;
import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListItemClickListener implements AdapterView.OnItemClickListener {
    final PatrolInfoListActivity activity;

    public PatrolListItemClickListener(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatrolItem patrolItem = (PatrolItem) PatrolInfoListActivity.getXListView(activity)
                .getItemAtPosition(position);
        // Rows for which the list view returns no item are ignored.
        if (patrolItem != null) {
            Intent intent = new Intent();
            // The lookup subtracts one, so list position 1 maps to patrolItems index 0; the
            // position from getItemAtPosition and this index must stay one apart.
            intent.putExtra("id", activity.patrolItems.get(position - 1).id);
            intent.setClass(activity, PatrolDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
