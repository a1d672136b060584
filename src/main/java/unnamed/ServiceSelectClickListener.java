/*
 * Reports the chosen service item to the adapter's handler. The message has what 1 and a Bundle
 * holding the item under "bookServicesItem" and the adapter's service name under "serviceName", so
 * the handler must check that code and read those keys.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.ServerTypeAdapter;

public class ServiceSelectClickListener implements View.OnClickListener {
    final ServerTypeAdapter adapter;
    final ServiceItem item;

    public ServiceSelectClickListener(ServerTypeAdapter adapter, ServiceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        /**
         * Message绑定所选服务项和服务名称并发送给handler处理
         */
        Message msg=new Message();
        msg.what = 1;
        Bundle bd=new Bundle();
        bd.putParcelable("bookServicesItem", item);
        bd.putString("serviceName",ServerTypeAdapter.serviceNameOf(adapter));
        msg.setData(bd);
        ServerTypeAdapter.handlerOf(adapter).sendMessage(msg);
    }
}
