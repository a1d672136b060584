/*
 * Opens a detail screen for the tapped gift and passes the gift's activity id and gift id as
 * extras. The fragment's exchangeType picks the screen. Type 0 opens ExchangesDetailsActivity.
 * Type 1 opens IntegralAuctionDetailActivity and also passes the fragment's availableIntegral. Any
 * other value does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ExchangesDetailsActivity;
import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;

class IntegralAuctionItemClickListener implements AdapterView.OnItemClickListener {

    final IntegralAuctionListFragment fragment;

    IntegralAuctionItemClickListener(IntegralAuctionListFragment integralauctionlistfragment) {
        fragment = integralauctionlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // the list has a header row, so positions are shifted by one
        IntegralGift currIntegralGift = (IntegralGift) fragment.adapter.getItem(position - 1);
        String auctionActivityId = currIntegralGift.getActivityId();
        String auctionGiftId = currIntegralGift.getGiftId();

        switch (fragment.exchangeType) {
            case 0:

                Intent intent = new Intent(fragment.getActivity(), ExchangesDetailsActivity.class);
                intent.putExtra("activityId", auctionActivityId);
                intent.putExtra("giftId", auctionGiftId);
                fragment.getActivity().startActivity(intent);

                break;
            case 1:

                // Logs the raw list position, which is one more than the adapter index. For
                // example, position 3 reads item 2.
                AppLog.logVerbose(IntegralAuctionListFragment.TAG, "position---->" + position);

                Intent i = new Intent(fragment.getActivity(), IntegralAuctionDetailActivity.class);
                i.putExtra("activityId", auctionActivityId);
                i.putExtra("giftId", auctionGiftId);
                // Carries whatever the last successful list reply set, which is still null if no
                // reply has arrived.
                i.putExtra("availableIntegral", fragment.availableIntegral);
                // Started from the fragment here, while case 0 starts from the activity.
                fragment.startActivity(i);

                break;
        }

    }
}
