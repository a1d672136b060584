/*
 * Caches the name view, number view and clickable container of one contact-group row. They are
 * looked up by id once, in the constructor, so that ContactGroupListAdapter.bindItem can fill them
 * on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ContactGroupViewHolder extends RecyclerView.ViewHolder {

    final ContactGroupListAdapter adapter;

    TextView nameText;
    TextView numberText;
    RelativeLayout itemLayout;


    public ContactGroupViewHolder(ContactGroupListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.nameText);
        numberText = (TextView) itemView.findViewById(R.id.numberText);
        // The tap target is the view with id contactLayout, cast to RelativeLayout.
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.contactLayout);
    }
}
