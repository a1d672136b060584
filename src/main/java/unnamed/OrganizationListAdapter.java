/*
 * Shows a RecyclerView list of organizations, one row per OrgInfo. Creating and binding rows is
 * handed to inflateViewHolder and bindItem. These inflate list_item_organization into an
 * OrganizationViewHolder and fill in the name and contact count. Each bound row gets an
 * OrganizationClickListener, which uses this adapter's context to open the contact list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class OrganizationListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that OrganizationClickListener can start its activity from it.
     */
    Context context;
    private List<OrgInfo> organizations;

    public OrganizationListAdapter(Context context, List<OrgInfo> organizations) {
        super();
        this.context = context;
        this.organizations = organizations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((OrganizationViewHolder) viewHolder, i);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions, so an id follows the position rather than the
        // organization if the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.organizations.size();
    }

    public OrganizationViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot set to false because RecyclerView attaches rows itself.
        return new OrganizationViewHolder(this, LayoutInflater.from(context).inflate(R.layout.list_item_organization, viewGroup, false));
    }

    public void bindItem(OrganizationViewHolder viewHolder, int position) {
        OrgInfo organization = organizations.get(position);
        viewHolder.nameText.setText(organization.getOrgnazitionName());
        // The count label is the size of the contact list followed by 条; for example, 5 contacts
        // show as 5条.
        viewHolder.countText.setText(organization.getContactList().size() + "条");
        // A new listener is set on every bind, so a recycled row opens the organization it
        // currently shows.
        viewHolder.itemLayout.setOnClickListener(new OrganizationClickListener(this, organization));
    }

}
