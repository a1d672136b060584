/*
 * Side-menu fragment that fetches two category lists for the 'secondLevel' argument and shows each
 * in its own selectable grid. loadData sends the request with the user id and device id.
 * onRequestSucess parses the JSON text with Gson, builds an adapter for each non-empty list, and
 * hides the second grid's container when that list is missing or empty. The grids' click listeners
 * toggle selections in these adapters, and SecondMarketConfirmClickListener reads their selected
 * ids. Both adapters stay null until the reply arrives.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.SecondMarketTypeAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.List;

public class SecondMarketTypeFragment extends RequestFragment {

    /**
     * Each stays null until its list arrives non-empty. The confirm listener checks both for null
     * before use.
     */
    SecondMarketTypeAdapter firstAdapter, secondAdapter;
    private GridView firstGrid, secondGrid;
    private TextView titleView;
    private BackButton backButton;
    private Button confirmButton;
    private String userId, sessionId, secondLevel;
    /**
     * Overwritten only when the reply's result code is "0000". Otherwise they keep their earlier
     * values, which start as null.
     */
    private List<SecondMarketCategory> typeList, classifyList;

    @Override
    public int getContentViewId() {
        return 2130968773;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        titleView = (TextView) mRootView.findViewById(R.id.title);
        titleView.setText(2131558649);
        backButton = (BackButton) mRootView.findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
        firstGrid = (GridView) mRootView.findViewById(R.id.gv_second_market_item_first);
        secondGrid = (GridView) mRootView.findViewById(R.id.gv_second_market_item_second);
        firstGrid.setOnItemClickListener(new FirstMarketTypeClickListener(this));
        secondGrid.setOnItemClickListener(new MarketClassifyClickListener(this));
        confirmButton = (Button) mRootView.findViewById(R.id.btn_second_market_filter_confirm);
        confirmButton.setOnClickListener(new SecondMarketConfirmClickListener(this));
        loadData();
    }

    private void loadData() {
        // Marks the base-class state as loading before the request goes out.
        statusEnum = LoadingType.LOADING_DATA;
        userId = AppUtils.getUserIdOrEmpty(getActivity());
        sessionId = AppUtils.getDeviceId(getActivity());
        // getArguments must be non-null. The 'secondLevel' value is passed straight into the
        // request.
        secondLevel = this.getArguments().getString("secondLevel");
        launchRequest(RequestFactory.getSecondMarketTypeRequest(userId, sessionId, secondLevel));
    }

    @Override
    public void onRequestSucess(Request request, Bundle b) {
        // Any other request type skips parsing but still reaches the base handler at the end.
        if (request.getRequestType() == 1024) {
            String data = b.getString("data");
            Gson gson = new Gson();
            CategoryListResult vo = gson.fromJson(data, CategoryListResult.class);
            if ("0000".equals(vo.getResultCode())) {
                typeList = vo.getTypeList();
                classifyList = vo.getClassifyList();
            }
            // An empty first list leaves firstGrid without an adapter, but its container stays
            // visible.
            if (typeList != null && !typeList.isEmpty()) {
                firstAdapter = new SecondMarketTypeAdapter(getActivity(),
                        typeList, false);
                firstGrid.setAdapter(firstAdapter);
            }
            if (classifyList != null && !classifyList.isEmpty()) {
                secondAdapter = new SecondMarketTypeAdapter(getActivity(),
                        classifyList, true);
                secondGrid.setAdapter(secondAdapter);
            } else {
                LinearLayout v = (LinearLayout) mRootView.findViewById(R.id.ll_item_container_second);
                v.setVisibility(View.GONE);
            }
        }
        // The base handler runs after the grids are filled, unlike the other fragments here, which
        // call it first.
        super.onRequestSucess(request, b);
    }
}
