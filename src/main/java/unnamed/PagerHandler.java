/*
 * Moves the adapter's pager to the page whose index arrives as msg.what. The code is used directly
 * as an index, so message 2 shows the third page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.adapter.ListviewAdapter;

public class PagerHandler extends Handler {
    final ListviewAdapter adapter;

    public PagerHandler(final ListviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        //这里接受消息并将消息中的位置设置为当前的item
        ListviewAdapter.getPager(adapter).setCurrentItem(msg.what);
        super.handleMessage(msg);
    }

}
