/*
 * Binds each error-report item to a row holding a description and a checkbox, reusing recycled
 * rows when they are offered.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceCommitError;
import com.jalnovia.skycover.adapter.BaseAdapter;

import java.util.List;

public class CommitErrorAdapter extends BaseAdapter<CommitErrorItem> {
    final ConvenienceCommitError activity;

    public CommitErrorAdapter(ConvenienceCommitError activity,Context context, List<CommitErrorItem> items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommitErrorItem commitErrorItem = getItems().get(position);
        if (convertView == null) {
            convertView = inflateView(R.layout.activity_commit_list_item);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.error_desc);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_error);
        // The checkbox state and the text are both set on every call. This way a recycled row
        // shows the item at this position, not the one it last displayed.
        checkBox.setChecked(commitErrorItem.checked);
        nameView.setText(commitErrorItem.text);
        return convertView;
    }
}
