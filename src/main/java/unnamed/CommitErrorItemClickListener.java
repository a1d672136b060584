/*
 * When an error row is tapped, flips that item's checked flag and updates the row's checkbox in
 * place.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceCommitError;

public class CommitErrorItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenienceCommitError activity;

    public CommitErrorItemClickListener(ConvenienceCommitError activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommitErrorItem commitErrorItem = (CommitErrorItem) ConvenienceCommitError.getItems(activity).get(position);
        // The model flag is flipped first and the visible checkbox is copied from it. The adapter
        // reads the same flag, so it shows the same state when the row is bound again later.
        commitErrorItem.checked = !commitErrorItem.checked;
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_error);
        checkBox.setChecked(commitErrorItem.checked);
    }
}
