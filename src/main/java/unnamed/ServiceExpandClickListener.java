/*
 * Click handler for one service row: each click calls collapseOthersOf on the item view with the
 * row position, then animateFooterOf with the row's layout, icon and service item. All five values
 * are fixed at construction and read on every click.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;

public class ServiceExpandClickListener implements View.OnClickListener {

    final IMServiceItemView view;
    final int position;
    final LinearLayout layout;
    final ImageView imageView;
    final ServiceItem serviceItem;

    public ServiceExpandClickListener(IMServiceItemView view, int position,
            LinearLayout layout, ImageView imageView, ServiceItem item) {
        this.view = view;
        this.position = position;
        this.layout = layout;
        this.imageView = imageView;
        this.serviceItem = item;
    }

    /**
     * Tells lint that this method targets API 11.
     */
    @TargetApi(11)
    @Override
    public void onClick(View v) {
        IMServiceItemView.collapseOthersOf(view,position);
        IMServiceItemView.animateFooterOf(view,layout,imageView, serviceItem);
    }
}
