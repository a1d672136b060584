/*
 * Handles the confirm button of SecondMarketTypeFragment. It shows the content of the host
 * LinliquanListActivity. Then, if the first grid has an adapter, it passes the selected ids of
 * both grids to the SecondLevelListFragment in R.id.linliquan_list_activity.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.LinliquanListActivity;

class SecondMarketConfirmClickListener implements View.OnClickListener {

    final SecondMarketTypeFragment fragment;

    @Override
    public void onClick(View view) {
        ((LinliquanListActivity) fragment.getActivity()).getSlidingMenu().showContent();
        // Without a first-grid adapter nothing is loaded. A missing second adapter sends an empty
        // string for the second ids.
        if(fragment.firstAdapter != null) {
            SecondLevelListFragment instance = (SecondLevelListFragment)fragment.getFragmentManager().findFragmentById(R.id.linliquan_list_activity);
            instance.loadFilteredList(fragment.firstAdapter.getSelectedIds(), fragment.secondAdapter == null?"":fragment.secondAdapter.getSelectedIds());
        }
    }

    SecondMarketConfirmClickListener(SecondMarketTypeFragment secondmarkettypefragment) {
        fragment = secondmarkettypefragment;
    }
}
