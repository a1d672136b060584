/*
 * Turns a tap on a row of the pinned-header list into a selection highlight in the active adapter,
 * followed by a what-1 message to the fragment's itemHandler that carries the row's section and
 * position. Taps on section headers do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener extends AdapterItemClickListener {
    final GroupBuyingListFragment fragment;

    GroupItemClickListener(GroupBuyingListFragment groupbuyinglistfragment) {
        super();
        fragment = groupbuyinglistfragment;
    }

    /**
     * Clicks on a section header are ignored; rows are handled in onSectionItemClick.
     */
    @Override
    public void onGroupClick(AdapterView adapterview, View view, int i, long l) {
    }

    @Override
    public void onSectionItemClick(AdapterView adapterview, View view, int i, int j, long l) {
        // The adapter is chosen by isGroupMode, the same flag the handler uses to pick its
        // containers.
        if (fragment.isGroupMode) {
            fragment.groupAdapter.setSelection(i, j);
            fragment.groupAdapter.notifyDataSetChanged();
        } else {
            fragment.preferentialAdapter.setSelection(i, j);
            fragment.preferentialAdapter.notifyDataSetChanged();
        }
        // The handler reads the "section" and "position" keys, so these names must match.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("section", i);
        bundle.putInt("position", j);
        message.setData(bundle);
        fragment.itemHandler.sendMessage(message);
    }
}
