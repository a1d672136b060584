/*
 * Opens the detail page of one service item by firing an implicit intent that carries the item's
 * serviceDesUrl in the "url" extra, started from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.ServerTypeAdapter;

public class ServiceDetailClickListener implements View.OnClickListener {
    final ServerTypeAdapter adapter;
    final ServiceItem item;

    public ServiceDetailClickListener(ServerTypeAdapter adapter, ServiceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        intent.setAction("com.jalnovia.skycover.servicedetail");
        // The action, data URI, MIME type and DEFAULT category are fixed. An activity's intent
        // filter must match all of them, or startActivity throws ActivityNotFoundException.
        intent.setDataAndType(Uri.parse("pas:asdwd"),"vnd.android.cursor.item/pas");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("url", item.serviceDesUrl);
        ServerTypeAdapter.contextOf(adapter).startActivity(intent);
    }
}
