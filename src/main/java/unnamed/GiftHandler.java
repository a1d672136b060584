/*
 * Handles message 65363 by reading the GiftExchangeRecord stored under "Details" in the message
 * data. It opens ExchangesDetailsOrderActivity with that record as "auctionData" and "mIndex" set
 * to 1. Other messages are ignored. It runs on the Looper of the thread that constructs
 * GiftFragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.ExchangesDetailsOrderActivity;

class GiftHandler extends Handler {
    final GiftFragment fragment;

    GiftHandler(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 65363:
                Bundle bundle = msg.getData();
                // If the sender set no "Details" key this is null, and the null is passed on as
                // the extra.
                GiftExchangeRecord parcelable = bundle.getParcelable("Details");

                Intent intent = new Intent(fragment.getActivity(), ExchangesDetailsOrderActivity.class);
                intent.putExtra("mIndex", 1);
                intent.putExtra("auctionData", parcelable);
                fragment.startActivity(intent);

                break;
            default:
                break;
        }
    }
}
