/*
 * Timer task that, once the delay expires on the timer thread, posts a message whose what is 3 to
 * the adapter's handler, the same code the decrease task uses.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**
 * 延时通知商品数量变化
 */
class CountPlusTask extends TimerTask {
    final CountPlusListener listener;

    CountPlusTask(CountPlusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 3;
        Bundle data = new Bundle();
        data.putString("partnerId", listener.group.subData.partnerId);
        data.putString("publishId", listener.item.publishId);
        data.putString("newCount", listener.item.count);
        listener.adapter.handler.sendMessage(msg);
    }
}
