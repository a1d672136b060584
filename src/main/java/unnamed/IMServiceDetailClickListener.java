/*
 * Click handler for a service item. It starts an activity through an implicit intent carrying a
 * fixed action, data Uri, MIME type and category, and passes the item's serviceDesUrl as the "url"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;

public class IMServiceDetailClickListener implements View.OnClickListener{

    final IMServiceItemView view;
    final ServiceItem serviceItem;

    public IMServiceDetailClickListener(IMServiceItemView view,ServiceItem serviceItem){
        this.view=view;
        this.serviceItem=serviceItem;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // No component is set, so the system resolves the target from this action together with
        // the data, type and category added below. If no activity matches, startActivity throws.
        i.setAction("com.jalnovia.skycover.servicedetail");
        // setDataAndType is used because setData and setType each clear the other. The receiving
        // activity's filter must match this action, data, type and the DEFAULT category.
        i.setDataAndType(Uri.parse("pas:asdwd"), "vnd.android.cursor.item/pas");
        i.addCategory("android.intent.category.DEFAULT");
        // Passes serviceDesUrl to the target under the "url" extra.
        i.putExtra("url", serviceItem.serviceDesUrl);
        // Starts the activity from the context that IMServiceItemView.contextOf returns for the
        // item view.
        IMServiceItemView.contextOf(view).startActivity(i);

      }
}
