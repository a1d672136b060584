/*
 * Forwards taps in the first grid of SecondMarketTypeFragment to that fragment's firstAdapter,
 * passing the tapped position and cell view to toggleSelect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class FirstMarketTypeClickListener implements AdapterView.OnItemClickListener {

    final SecondMarketTypeFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos, long id) {
        fragment.firstAdapter.toggleSelect(pos, view);
    }

    FirstMarketTypeClickListener(SecondMarketTypeFragment secondmarkettypefragment) {
        fragment = secondmarkettypefragment;
    }
}
