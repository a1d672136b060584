/*
 * Relays message 1 to the adapter's callbackHandler as message 3 and drops every other code.
 * Senders can therefore trigger that handler's code 3 work through this one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.adapter.ListviewAdapter;

public class ToggleHandler extends Handler {
    final ListviewAdapter adapter;
    public ToggleHandler(final ListviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                adapter.callbackHandler.sendEmptyMessage(3);
                break;

        }
    }
}
