/*
 * Shows one paged list of gifts, of type 0 or type 1 as given by the 'pos' argument kept in
 * exchangeType. Each load calls launchRequest with the user id, the chosen community id, pageIndex
 * and the type as a string. The reply arrives in onRequestSucess, which stops the pull indicators,
 * updates the points text in IntegralMallActivity, and adds or replaces rows. isRefresh and
 * pageIndex link a request to its reply: resume and refresh reset to page 1 and replace rows,
 * load-more asks for the current page and appends, and each page that has rows moves pageIndex
 * forward.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.IntegralMallActivity;
import com.jalnovia.skycover.adapter.IntegralAuctionAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

public class IntegralAuctionListFragment extends RequestFragment implements XListView.IXListViewListener {

    static final String TAG = IntegralAuctionListFragment.class.getSimpleName();
    private FrameLayout emptyView;
    private XListView listView;
    /**
     * Next page to request, counted from 1. It is reset to 1 on resume and refresh and goes up
     * only after a page arrives with rows.
     */
    private int pageIndex = 1;

    /**
     * Set before each request so onRequestSucess knows whether the reply replaces the rows (true)
     * or is appended (false).
     */
    private boolean isRefresh;
    /**
     * Selects which list loads. Without a 'pos' argument it becomes 2, a value that none of the
     * switch statements here handle.
     */
    int exchangeType;

    IntegralAuctionAdapter adapter;

    /**
     * Latest points text from a successful reply. IntegralAuctionItemClickListener passes it on to
     * the auction detail screen.
     */
    String availableIntegral;

    @Override
    public int getContentViewId() {
        return 2130968781;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        listView = (XListView) mRootView.findViewById(R.id.lv_integral_auction);

        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        emptyView = (FrameLayout) mRootView.findViewById(R.id.fly_groupbuy_empty);

        listView.setOnItemClickListener(new IntegralAuctionItemClickListener(this));

        // getArguments must be non-null here, because containsKey is called on it directly.
        exchangeType = getArguments().containsKey("pos") ? getArguments().getInt("pos") : 2;

        initListView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Types 0 and 1 reload from page 1 on every resume, replacing the list.
        switch (exchangeType) {
            case 0:
                isRefresh = true;
                pageIndex = 1;
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "0"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;

            case 1:
                isRefresh = true;
                pageIndex = 1;
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "1"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
        }
    }

    /**
     * Builds the empty-state view, hides it, then picks its image and text by type. The adapter is
     * created here only if none exists yet, so an existing adapter and its rows are kept.
     */
    private void initListView() {
        isRefresh = false;
        View integralAuctionEmpty = View.inflate(getActivity(), 2130968695, null);

        ImageView iv = (ImageView) integralAuctionEmpty.findViewById(R.id.iv_groupbuy_empty);
        TextView tv = (TextView) integralAuctionEmpty.findViewById(R.id.tv_groupbuy_empty);
        Button button = (Button) integralAuctionEmpty.findViewById(R.id.btn_go_to_look);
        TextView shareZone = (TextView) integralAuctionEmpty.findViewById(R.id.tv_integral_auction_share_zone);
        // The inflated view goes inside the emptyView frame, which onRequestSucess shows or hides
        // as a whole.
        emptyView.addView(integralAuctionEmpty);
        emptyView.setVisibility(View.GONE);
        switch (exchangeType) {
            case 0:

                if (adapter == null)
                    adapter = new IntegralAuctionAdapter(getActivity(), exchangeType);

                iv.setImageDrawable(getResources().getDrawable(2130838908));
                tv.setText("暂时还没兑奖哦！");
                button.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;

            case 1:
                if (adapter == null)
                    adapter = new IntegralAuctionAdapter(getActivity(), exchangeType);

                iv.setImageDrawable(getResources().getDrawable(2130838912));
                tv.setText("暂时还没拍卖哦！");
                button.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
        }

        listView.setAdapter(adapter);
    }

    @Override
    public void onRequestSucess(Request request, Bundle b) {

        super.onRequestSucess(request, b);

        // Both pull indicators are stopped on every successful reply, whichever action started it.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));

        // Only list replies are handled. A zero 'bundle_extra_login' value leads to the data
        // branch. Any other value shows the empty view and the reply's error message.
        if (request.getRequestType() == 2057) {
            if (b.getInt("bundle_extra_login") == 0) {
                availableIntegral = (String) b.get("availableIntegral");
                // The cast needs the host to be IntegralMallActivity.
                if (availableIntegral != null) {
                    ((IntegralMallActivity)getActivity()).setPointsText(availableIntegral);
                }
                List<IntegralGift> datas = b
                        .getParcelableArrayList("queryExchangeList");
                if (datas != null && datas.size() > 0) {
                    // 说明有数据，就隐藏空布局
                    emptyView.setVisibility(View.GONE);

                    if (isRefresh) {
                        adapter.clear(); // isRefresh标识符为TRUE，说明是刷新，需要清空适配器的数据
                    }
                    adapter.addData(datas);
                    // Moves forward only after rows arrive, so an empty page is asked for again on
                    // the next load-more. Example: page 1 arrives with rows, pageIndex becomes 2,
                    // and onLoadMore then asks for page 2.
                    pageIndex++;
                } else {
                    // An empty page after load-more shows a toast. After a refresh or resume, no
                    // toast is shown.
                    if (!isRefresh) {
                        Toast.makeText(getActivity(), "没有更多数据！", Toast.LENGTH_SHORT).show();
                    }
                    // On an empty reply the existing rows are kept. Only when the adapter already
                    // holds no rows is the empty view shown.
                    if (adapter.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.clear();
                    }
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);

                String errorMessage = b.getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and marks the reply to replace the current rows, the same request
        // that onResume sends.
        isRefresh = true;
        switch (exchangeType) {
            case 0:
                pageIndex = 1;
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "0"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;

            case 1:
                pageIndex = 1;
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "1"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Keeps the current pageIndex, which already points past the last page received, and marks
        // the reply to be appended.
        isRefresh = false;
        switch (exchangeType) {
            case 0:
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "0"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;

            case 1:
                launchRequest(RequestFactory.getIntegralExchangeListRequest(AppUtils.getUserIdOrEmpty(getActivity()), AppUtils.getChoseCommunityId(getActivity()), String.valueOf(pageIndex), "1"));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
        }
    }

}
