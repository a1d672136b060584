/*
 * Selection listener for the list screen whose two callbacks are both empty, so selecting an item
 * or clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ConvenienceListActivity;

public class ConvenienceListSelectionListener implements AdapterView.OnItemSelectedListener {
    final ConvenienceListActivity activity;

    public ConvenienceListSelectionListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
