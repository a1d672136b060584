/*
 * Shows a paged list of content batches in a pull-to-refresh recycler view. Pages come from the
 * network when it is available and from a local store otherwise. Each successful page of request
 * type 2068 is either appended or, during a refresh, replaces the list, and is then saved as JSON
 * in the store. The page counter pageNum is shared with OnPullLoadListenerImpl, which resets it on
 * refresh and requests it on load-more. initAllMembers must run first, because it creates the view
 * references, the store and the padding that every later step uses.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.List;

public class ActivityNoticeFragment extends RequestFragment {

    private PullLoadMoreRecyclerView recyclerView;

    /**
     * Pull down the current page number;
     */
    int pageNum = 1;
    private ActiveNoticeAdapter adapter;

    /**
     * Local space
     */
    private int padding;
    /**
     * Store named "oarecord", created in initAllMembers; it holds the saved pages that showNotices
     * reads back offline, and clearNotices empties it on refresh.
     */
    private ActivityNoticeStore dbHelper = null;
    /**
     * Holder for the inflated empty view; it stays hidden unless a refresh returns no items.
     */
    private FrameLayout emptyLayout;

    /**
     * Also used as the log tag by OnPullLoadListenerImpl.
     */
    static final String TAG = ActivityNoticeFragment.class.getSimpleName();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_active;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        recyclerView = (PullLoadMoreRecyclerView) mRootView.findViewById(R.id.fragment_message_list);
        RelativeLayout mainRect = (RelativeLayout) mRootView.findViewById(R.id.main_rect);
        // The main layout's left padding is passed to every adapter this fragment creates.
        padding = mainRect.getPaddingLeft();
        recyclerView.setRefresh(true);

        // The listener keeps a reference to this fragment so it can reset and read pageNum.
        recyclerView.setPullLoadMoreListener(new OnPullLoadListenerImpl(this));

        dbHelper = new ActivityNoticeStore(getActivity(), "oarecord");

        // Check if the network is on or loading cache data
        if (hasNetwork()) {
            // Online, page pageNum (1 at this point) is requested and the answer arrives in
            // onRequestSucess; offline, the saved rows are shown at once.
            launchRequest(RequestFactory.createContentBatchRequest(AppUtils.getChoseCommunityId(getActivity()), AppUtils.getCityId(getActivity()), "2", String.valueOf(pageNum),
                    getActivity()));

        } else {
            showNotices();
        }
        emptyLayout = (FrameLayout) mRootView.findViewById(R.id.emptyLayout);
        // Runs after the lookup above because it adds its view into emptyLayout.
        showEmptyView();
    }

    /**
     * Inflates the empty layout, sets its image and text, hides its button, then adds it to
     * emptyLayout and leaves the holder hidden.
     */
    private void showEmptyView() {
        View empty = View.inflate(getActivity(), R.layout.empty, null);
        ImageView img = (ImageView) empty.findViewById(R.id.img);
        img.setImageDrawable(getResources().getDrawable(R.drawable.sc_img_empty_service));
        TextView tv = (TextView) empty.findViewById(R.id.tv);
        tv.setText("数据为空");
        Button bt = (Button) empty.findViewById(R.id.bt);
        bt.setVisibility(View.GONE);
        TextView tipTv = (TextView) empty.findViewById(R.id.tipTv);
        emptyLayout.addView(empty);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AIClickAgent.onPageStart("活动通知列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        AIClickAgent.onPageEnd("活动通知列表");
        AIClickAgent.onPause(getActivity());
    }

    /**
     * Both this fragment and the pull listener use this to choose between a network request and
     * the saved data.
     */
    final boolean hasNetwork() {
        return AppUtils.isNetworkAvailable(getActivity());
    }

    /**
     * Display from the database
     */
    final void showNotices() {
        // The rows are read before any clearing below, so a refresh still shows what was stored
        // even though clearNotices then deletes it.
        final List<ContentBatch> list = dbHelper.queryAll();
        // The first call creates the adapter with the rows; later calls either replace the items
        // (refreshing) or append them (loading more).
        if (adapter == null) {
            adapter = new ActiveNoticeAdapter(getActivity(), list, padding);
            recyclerView.setAdapter(adapter);

        } else {
            // refresh
            if (recyclerView.isRefreshing()) {
                // clear if refresh, add if load
                clearNotices();
            }
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Stops the pull indicator whether the rows came from a refresh or a load-more.
        recyclerView.finishLoading();
        // increase index
        pageNum = dbHelper.getMaxPageNum() + 1;
        AppLog.logVerbose(TAG, "pageNum----->" + pageNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logVerbose(TAG, "onCreate...................");
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        AppLog.logVerbose(TAG, "onRequestSucess................");
        int requestType = request.getRequestType();

        // Only request type 2068 is handled here; other types reach just the superclass.
        if (requestType == 2068) {
            // A response_selection of 0 means the page arrived; any other value shows the server's
            // error message as a toast.
            if (resultData.getInt("response_selection") == 0) {
                List<ContentBatch> list = resultData.getParcelableArrayList("response_selection_data");
                // A null or empty page leaves pageNum unchanged; the empty view appears only
                // during a refresh, so an empty load-more keeps the current list.
                if (list == null || list.size() == 0) {
                    // 如果刷新的数据为空，显示空的界面
                    if (recyclerView.isRefreshing()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    // Advances by one per non-empty page: starting at 1, a successful first page
                    // sets it to 2, so the next load-more asks for page 2.
                    pageNum += 1;
                    if (adapter == null) {
                        adapter = new ActiveNoticeAdapter(getActivity(), list, padding);
                        recyclerView.setAdapter(adapter);
                    } else {
                        AppLog.logVerbose(TAG, "mPullLoadMoreRecyclerView.isRefresh------》" + recyclerView.isRefreshing());
                        // refresh
                        if (recyclerView.isRefreshing()) {
                            // clear if refresh, add if load
                            clearNotices();
                        }
                        AppLog.logVerbose(TAG, "list.size----->" + list.size());
                        adapter.getItems().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    String json = new Gson().toJson(list);
                    AppLog.logVerbose(TAG, "insert json---->" + json);
                    // The whole page is stored as one JSON row keyed by its first item's
                    // subData.batchId; the list has at least one item here, so get(0) exists.
                    dbHelper.insert(json, list.get(0).subData.batchId);
                }
            } else {
                String errorMessage = resultData.getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            // Stops the indicator for success, empty and error responses of this type alike.
            recyclerView.finishLoading();
        }
    }

    /**
     * Clear if refresh, add if load
     */
    private void clearNotices() {
        // Empties both the store and the adapter's items, so pages saved before a refresh do not
        // remain beside the new first page.
        dbHelper.deleteAll();
        adapter.getItems().clear();

    }

}
