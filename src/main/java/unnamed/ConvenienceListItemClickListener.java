/*
 * Starts loading companies for a tapped list row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ConvenienceListActivity;

public class ConvenienceListItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenienceListActivity activity;

    public ConvenienceListItemClickListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The status is set to LOADING_DATA before the load starts.
        ConvenienceListActivity.setStatusEnum(activity, LoadingType.LOADING_DATA);
        // The row's tag must be a BusinessViewHolder; its text field is the value passed to
        // loadCompanies.
        BusinessViewHolder holder = (BusinessViewHolder) view.getTag();
        ConvenienceListActivity.loadCompanies(activity, holder.text);
    }
}
