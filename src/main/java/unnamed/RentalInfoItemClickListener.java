/*
 * Opens RentalDetailsActivity for a tapped listing row of the rental list and passes its listed id
 * under the extra key getRentList. Taps on group headers do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.RentalDetailsActivity;

class RentalInfoItemClickListener extends OnItemClickAdapter {
    final RentalInfoFragment fragment;

    RentalInfoItemClickListener(RentalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
            //出租信息的listview的子视图点击监听，跳转到出租详情
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), RentalDetailsActivity.class);
            HouseListing houseListing = (HouseListing) fragment.adapter.getItem(groupPosition, childPosition);
            String listedId = houseListing.getListedId();
            // RentInfoDetailFragment, RentalRecordFragment and RentContractFragment read their id
            // from their arguments under this same key name.
            intent.putExtra("getRentList", listedId);
            fragment.getActivity().startActivity(intent);
    }
}
