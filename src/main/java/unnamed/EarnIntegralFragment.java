/*
 * Shows one tab of a paged integral detail list with pull refresh and load more, together with the
 * user's available integral. Loads go through EarnIntegralHandler: initAllMembers, onRefresh and
 * onLoadMore each post a message. The handler then launches the request using isRefreshing,
 * pageNum and tabPosition read from this fragment. onRequestSucess stops both indicators, updates
 * the count and appends items, resetting the list first on a refresh.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.EarnIntegralAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.ui.widget.FloatingActionButton;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

public class EarnIntegralFragment extends RequestFragment implements XListView.IXListViewListener{

    String TAG = EarnIntegralFragment.class.getName();

    private EarnIntegralAdapter adapter;

    /**
     * Holds the "pos" argument plus one, so tab argument 0 is sent to the adapter and the request
     * as 1.
     */
    int tabPosition = 0;
    int pageNum = 1;
    private String availableIntegral;
    private XListView listView;
    boolean isRefreshing = false;
    private Handler handler = new EarnIntegralHandler(this);

    @Override
    public int getContentViewId() {
        return R.layout.fragment_myintegral_layout;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        listView = (XListView) mRootView.findViewById(R.id.lv_integral);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
        listView.setXListViewListener(this);
        // The floating button and tv_integral_count come from the Activity layout, not mRootView,
        // so the host Activity must provide both ids.
        FloatingActionButton btnFlotting = (FloatingActionButton) getActivity().findViewById(R.id.btn_flotting);
        btnFlotting.listenTo(listView);

        tabPosition = getArguments().getInt("pos", 0);

        tabPosition++;

        AppLog.logDebug("EarnIntegralContentFragment", tabPosition + "");
        adapter = new EarnIntegralAdapter(getActivity(), tabPosition);
        listView.setAdapter(adapter);
        // The handler ignores the message value, and any message triggers a load. Here
        // isRefreshing is false and pageNum is 1, so page 1 is requested.
        handler.sendEmptyMessage(tabPosition);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        int tag = request.getRequestType();
        switch (tag) {
            case 65350:
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
                int mLoginStatus = resultData.getInt("bundle_extra_login");
                // Only login status 0 counts as success. Otherwise the server message is toasted
                // and the list is left untouched.
                if (mLoginStatus == 0) {
                    availableIntegral = resultData.getString("aviableIntegral");
                    TextView integralCount = (TextView) getActivity().findViewById(R.id.tv_integral_count);
                    integralCount.setText(availableIntegral == null ? "" : availableIntegral);
                    List items = resultData.getParcelableArrayList("queryIntegralDetail");
                    // An empty page changes nothing, so pageNum stays and the next load-more
                    // repeats the same page.
                    if (items != null && items.size() > 0) {
                        // On a refresh, pageNum returns to 1 and the increment below makes it 2,
                        // ready for the next load-more.
                        if(isRefreshing) {
                            adapter.clearItems();
                            pageNum = 1;
                        }
                        adapter.addItems(items);
                        pageNum++;
                    }
                } else {
                    String message = resultData.getString("response_error_message");
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        handler.sendEmptyMessage(tabPosition);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // The 1 is not read by the handler, which picks the page from isRefreshing and pageNum.
        handler.sendEmptyMessage(1);
    }
}
