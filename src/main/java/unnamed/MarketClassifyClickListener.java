/*
 * Forwards taps in the second grid of SecondMarketTypeFragment to that fragment's secondAdapter,
 * passing the tapped position and cell view to toggleSelect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MarketClassifyClickListener implements AdapterView.OnItemClickListener {

    final SecondMarketTypeFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos, long id) {
        fragment.secondAdapter.toggleSelect(pos, view);
    }

    MarketClassifyClickListener(SecondMarketTypeFragment secondmarkettypefragment) {
        fragment = secondmarkettypefragment;
    }
}
