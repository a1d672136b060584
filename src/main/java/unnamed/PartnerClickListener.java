/*
 * Forwards a tap on a partner tile to the ItemCallback held by PartnerGridAdapter, passing the
 * partner that was bound to that tile.
 */
package unnamed;

import android.view.View;

class PartnerClickListener implements View.OnClickListener {

    final PartnerGridAdapter adapter;
    final PartnerAdInfo partner;

    PartnerClickListener(PartnerGridAdapter adapter, PartnerAdInfo partnerAdInfo) {
        this.adapter = adapter;
        this.partner = partnerAdInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(partner);
    }
}
