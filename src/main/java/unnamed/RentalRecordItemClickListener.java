/*
 * Item-click listener that RentalRecordFragment sets on the viewing-record list. It keeps that
 * fragment, and its onItemClick takes no action when a row is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class RentalRecordItemClickListener implements AdapterView.OnItemClickListener {
    final RentalRecordFragment fragment;

    RentalRecordItemClickListener(RentalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
