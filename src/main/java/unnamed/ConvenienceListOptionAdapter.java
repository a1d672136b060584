/*
 * Renders the list screen's options, using one row layout for both the closed view and the
 * drop-down list. Both methods reuse convertView and set the label from the option's text. They
 * differ only in that drop-down rows hide the view_very_fisrt_comment element.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.skycover.adapter.BaseAdapter;

import java.util.List;

public class ConvenienceListOptionAdapter extends BaseAdapter<ConvenienceListOption> {
    final ConvenienceListActivity activity;

    public ConvenienceListOptionAdapter(ConvenienceListActivity activity, Context context, List<ConvenienceListOption> options) {
        super(context, options);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.activity_order_list_option_item);
        }
        TextView optionText = (TextView) convertView.findViewById(R.id.text);
        ConvenienceListOption option = getItems().get(position);
        optionText.setText(option.getText());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.activity_order_list_option_item);
        }
        TextView optionText = (TextView) convertView.findViewById(R.id.text);
        View comment = convertView.findViewById(R.id.view_very_fisrt_comment);
        // INVISIBLE keeps the hidden element's space, so drop-down rows keep the same layout as
        // the closed row.
        comment.setVisibility(View.INVISIBLE);
        ConvenienceListOption option = getItems().get(position);
        optionText.setText(option.getText());

        return convertView;
    }
}
