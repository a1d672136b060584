/*
 * Forwards a click on one exchange row to the adapter's handler. It sends message 0xff53 with a
 * bundle that carries that row's data item under "Details".
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.jalnovia.skycover.adapter.IntegralExchangeAdapter;

public class IntegralExchangeClickListener implements View.OnClickListener {
    final IntegralExchangeAdapter adapter;
    final int position;


    public IntegralExchangeClickListener(final IntegralExchangeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        Message msg = IntegralExchangeAdapter.getHandler(adapter).obtainMessage();
        msg.what = 0xff53;
        Bundle bundle = new Bundle();
        // The item must be Parcelable or the cast throws ClassCastException. position is fixed at
        // construction, so the item sent is whatever the list holds at that index when clicked.
        bundle.putParcelable("Details", (Parcelable) IntegralExchangeAdapter.getData(adapter).get(position));
        msg.setData(bundle);
        IntegralExchangeAdapter.getHandler(adapter).sendMessage(msg);

    }
}
