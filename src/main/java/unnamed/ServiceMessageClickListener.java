/*
 * On click, packs the service item and the item view's service name into a Message with what set
 * to 1. It then sends that Message to the handler that handlerOf returns.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;

public class ServiceMessageClickListener implements View.OnClickListener{

    final IMServiceItemView view;
    final ServiceItem serviceItem;

    public ServiceMessageClickListener(IMServiceItemView view,ServiceItem serviceItem){
        this.view=view;
        this.serviceItem=serviceItem;
    }

    @Override
    public void onClick(View v) {
        Message msg=new Message();
        msg.what=1;
        Bundle bundle=new Bundle();
        // The service item is stored with putParcelable, so it has to stay Parcelable to travel in
        // this Bundle.
        bundle.putParcelable("bookServicesItem",serviceItem);
        bundle.putString("serviceName", IMServiceItemView.serviceNameOf(view));
        msg.setData(bundle);
        IMServiceItemView.handlerOf(view).sendMessage(msg);
      }
}
