/*
 * On click, sends the item at the stored position in a DisAdapter's list to that adapter's
 * handler, wrapped as a Serializable under the key "Goods".
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.adapter.DisAdapter;

import java.io.Serializable;

public class DisGoodsClickListener implements View.OnClickListener {

    final DisAdapter adapter;
    final int position;

    public DisGoodsClickListener(DisAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The message is taken from the handler's own pool and later sent back through that same
        // handler.
        Message message = DisAdapter.getHandler(adapter).obtainMessage();
        message.what = 4660;
        Bundle bundle = new Bundle();
        bundle.putSerializable("Goods",(Serializable) DisAdapter.getItems(adapter).get(position));
        message.setData(bundle);
        DisAdapter.getHandler(adapter).sendMessage(message);
    }
}
