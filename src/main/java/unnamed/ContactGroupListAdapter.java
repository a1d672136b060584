/*
 * Shows a RecyclerView list of contact groups, one row per ContactGroupInfo. Creating and binding
 * rows is handed to inflateViewHolder and bindItem. These inflate list_item_contact_group into a
 * ContactGroupViewHolder and fill in the group's name and number. Each bound row gets a
 * CallPhoneClickListener, which uses this adapter's context to show the call dialog.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Classname: ContactGroupListAdapter
 * <p/>
 * Description: 联系方式适配器
 */
public class ContactGroupListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that CallPhoneClickListener can use it for the dialog and for the
     * analytics calls.
     */
    Context context;
    private List<ContactGroupInfo> groups;

    public ContactGroupListAdapter(Context context, List<ContactGroupInfo> groups) {
        super();
        this.context = context;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ContactGroupViewHolder) viewHolder, i);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions, so an id follows the position rather than the group
        // if the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public ContactGroupViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot set to false because RecyclerView attaches rows itself.
        return new ContactGroupViewHolder(this, LayoutInflater.from(context).inflate(R.layout.list_item_contact_group, viewGroup, false));
    }

    public void bindItem(ContactGroupViewHolder viewHolder, int position) {
        ContactGroupInfo contactGroup = groups.get(position);
        viewHolder.nameText.setText(contactGroup.getGroupName());
        viewHolder.numberText.setText(contactGroup.getContactNumber());
        // A new listener is set on every bind, so a recycled row always dials the number of the
        // group it currently shows.
        viewHolder.itemLayout.setOnClickListener(new CallPhoneClickListener(this, contactGroup));
    }

}
