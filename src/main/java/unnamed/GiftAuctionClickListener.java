/*
 * On click, posts the GiftAuctionAdapter data entry at the stored position to that adapter's
 * handler, as a Parcelable under the key "Details".
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.jalnovia.skycover.adapter.GiftAuctionAdapter;

public class GiftAuctionClickListener implements View.OnClickListener {

    final GiftAuctionAdapter adapter;
    /**
     * Fixed when the listener is built, so a click reads whatever entry sits at this index at the
     * moment of the click.
     */
    final int position;

    public GiftAuctionClickListener(GiftAuctionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message message = GiftAuctionAdapter.getHandler(adapter).obtainMessage();
        message.what = 65363;
        Bundle bundle = new Bundle();
        bundle.putParcelable("Details",(Parcelable) GiftAuctionAdapter.getData(adapter).get(position));
        message.setData(bundle);
        GiftAuctionAdapter.getHandler(adapter).sendMessage(message);
    }
}
