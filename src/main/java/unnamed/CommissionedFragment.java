/*
 * Shows the list of rental commission applications. initAllMembers binds the title, a list backed
 * by CommissionedAdapter and a clickable apply row, then launches one request built from the user
 * id and the chosen community id. When the login code is zero, onRequestSucess passes the returned
 * HouseRentInfo list to the adapter; otherwise it shows the server's error message as a toast.
 * Tapping the apply row opens RentalFillInformationActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.RentalFillInformationActivity;
import com.jalnovia.skycover.adapter.CommissionedAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

/**
 * Description:委托申请的Fragment
 */
public class CommissionedFragment extends RequestFragment implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout applyLayout;
    private ListView listView;
    private CommissionedAdapter adapter;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_commissioned;
    }

    @Override
    public void initAllMembers(Bundle args) {
        titleView = (TextView) mRootView.findViewById(R.id.screen_title);
        titleView.setText("委托申请");

        applyLayout = (LinearLayout) mRootView.findViewById(R.id.ll_apply_struct_contract);
        applyLayout.setOnClickListener(this);

        listView = (ListView)mRootView.findViewById(R.id.lv_listview);
        adapter = new CommissionedAdapter(getActivity());
        listView.setAdapter(adapter);

        // Base setup runs after the views and adapter are bound and before the request is
        // launched, so launchRequest should stay last to keep the adapter ready for the reply.
        super.initAllMembers(args);

        //请求出租委托申请的列表数据
        launchRequest(RequestFactory.createDelegationApplyRequest(AppUtils.getUserIdOrEmpty(getActivity()),
                AppUtils.getChoseCommunityId(getActivity())));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Only replies of this request type are read here; every reply still reaches the base
        // handler at the end.
        if (request.getRequestType() == 65346) {
            int loginCode = resultData.getInt("bundle_extra_login");
            if (loginCode == 0) {
                List<HouseRentInfo> commissionedApplyList = (List<HouseRentInfo>)
                        resultData.getSerializable("getDelegationApply");
                // A null or empty list leaves the adapter untouched, and no empty view is shown.
                if (commissionedApplyList != null && commissionedApplyList.size() > 0) {
                    adapter.addItems(commissionedApplyList);
                }
            } else {
                String errorMessage = resultData
                        .getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
        // The base handler runs for every request type, after this fragment's own handling.
        super.onRequestSucess(request, resultData);
    }

    @Override
    public void onClick(View v) {
        // Only the apply row registers this listener, so other view ids fall through the switch
        // with no effect.
        switch (v.getId()){
            case R.id.ll_apply_struct_contract:
                Intent intent = new Intent(getActivity(), RentalFillInformationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
