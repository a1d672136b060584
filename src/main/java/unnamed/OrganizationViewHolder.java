/*
 * Caches the name view, count view and clickable container of one organization row. They are
 * looked up by id once, in the constructor, so that OrganizationListAdapter.bindItem can fill them
 * on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrganizationViewHolder extends RecyclerView.ViewHolder {

    final OrganizationListAdapter adapter;

    TextView nameText;
    TextView countText;
    RelativeLayout itemLayout;


    public OrganizationViewHolder(OrganizationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.nameText);
        countText = (TextView) itemView.findViewById(R.id.countText);
        // The tap target is the view with id itemLayout, cast to RelativeLayout.
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
    }
}
