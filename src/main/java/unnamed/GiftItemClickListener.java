/*
 * Item click listener attached to GiftFragment's list. Its onItemClick body is empty, so tapping a
 * row does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftFragment fragment;

    GiftItemClickListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
