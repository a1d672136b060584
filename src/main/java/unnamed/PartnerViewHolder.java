/*
 * RecyclerView row holder that looks up its five child views once, at creation. Binding code in
 * PartnerGridAdapter can then reuse them instead of searching the layout again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

public class PartnerViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    ImageView iconView;
    TextView nameView;
    TextView priceView;
    ImageView arrowView;

    final PartnerGridAdapter adapter;

    public PartnerViewHolder(PartnerGridAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Each id must exist in the row layout with the view type it is cast to. A missing id
        // gives null, and a different view type throws ClassCastException.
        container = (LinearLayout) itemView.findViewById(R.id.item_container);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        iconView = (ImageView) itemView.findViewById(R.id.icon_view);
        priceView = (TextView) itemView.findViewById(R.id.price_view);
        arrowView = (ImageView) itemView.findViewById(R.id.arrow_view);
    }
}
