/*
 * Shows the neighbourhood circle screen: a category grid and a hot-topics section as list headers,
 * above a paged topic list with pull refresh and load more. onViewCreated fills the grid and loads
 * page 1, and onResume reloads only when the stored load time is over 20 minutes old.
 * requestTopics stamps that time and launches the request. onRequestSucess either merges a topic
 * page (type 1021) into topicList or opens a topic's detail screen (type 1023) with request code
 * 22. The companion listener classes share this fragment's topicList, page, refreshing and current
 * type fields. onActivityResult copies updated review counts back into the shown topics.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.adapter.GridAdaper;
import com.jalnovia.skycover.adapter.LinliquanListAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.BackButton;
import com.jalnovia.skycover.utils.view.NoScrollGridView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LinliquanFragment extends RequestFragment {

    private TextView titleView;

    private XListView listView = null;
    private NoScrollGridView gridView;

    private LinliquanListAdapter adapter = null;
    /**
     * Last list parsed from a successful 1021 response. A later non-0000 result leaves the earlier
     * value in place.
     */
    private List<CircleItem> detailList;
    private LinearLayout headerLayout;
    /**
     * Package-private so GridItemClickListener can look up the tapped category; it is created in
     * onViewCreated.
     */
    GridAdaper gridAdapter;
    /**
     * Backing list shared with the adapter and indexed by TopicItemClickListener and
     * TopicSelectListener. A refresh clears it in place rather than replacing it, so the adapter
     * keeps the same reference.
     */
    List<CircleItem> topicList;
    /**
     * currentType, typeId and backgroundColor are written by the click listeners before a detail
     * request and read when its 1023 response arrives.
     */
    TypeInfo currentType;
    String backgroundColor;
    String typeId = "";
    /**
     * Page counter, reset to 1 on refresh and incremented after each successful list load.
     */
    int page = 1;

    /**
     * When true, the next successful list response replaces topicList instead of appending to it.
     */
    boolean refreshing = false;

    @Override
    public int getContentViewId() {

        return R.layout.fragment_linliquan;
    }

    public void initAllMembers(Bundle savedInstanceState) {

        super.initAllMembers(savedInstanceState);

        titleView = (TextView) mRootView.findViewById(R.id.txt_header_title);
        titleView.setText("邻里圈");
        BackButton backBtn = (BackButton) mRootView
                .findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);

        Button rightButton = (Button) mRootView.findViewById(R.id.btn_submit);
        rightButton.setVisibility(View.GONE);

        listView = (XListView) mRootView.findViewById(R.id.xlv_linliquan_groups);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        View headerView = View.inflate(getActivity(), R.layout.husky_linliquan_list_grid_header, null);

        gridView = (NoScrollGridView)headerView. findViewById(R.id.gv_linliquan_header);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listView.addHeaderView(headerView);

        // Second header: a 15dp grey spacer, the hot-topics label and a 1px divider. It is hidden
        // when a list load yields no list and none arrived before.
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#f4f4f0"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(),15));
        headerLayout.addView(view, lp);
        TextView groupNameTextView = new TextView(getActivity());
        groupNameTextView.setText("热门话题");
        groupNameTextView.setTextSize(13);
        groupNameTextView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dp-converted spacer heights.
        lp2.setMargins(30, 20, 20, 20);
        headerLayout.addView(groupNameTextView, lp2);
        View view2 = new View(getActivity());
        view2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        headerLayout.addView(view2, lp3);

        listView.addHeaderView(headerLayout);
        View fv = new View(getActivity());
        // An empty 60dp footer leaves space below the last row.
        fv.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(getActivity(),60)));
        listView.addFooterView(fv);
        listView.setOnItemClickListener(new TopicItemClickListener(this));

        topicList = new ArrayList<CircleItem>();
        // The adapter gets topicList itself, so later clear and addAll calls on that list are what
        // the view shows after notifyDataSetChanged.
        adapter = new LinliquanListAdapter(getActivity(), topicList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListViewRefreshListener(this));
    }

    @Override
    public void onResume() {
        String linliTime = AppUtils.getConvenienceLinliTime(getActivity());
        // An empty stored time counts as never loaded. A non-numeric value would make Long.valueOf
        // throw NumberFormatException.
        long time = "".equals(linliTime) ? 0L : Long.valueOf(linliTime);
        // Page 1 is reloaded only when the data is stale. Because onViewCreated's first load
        // already stamped the time, the onResume that follows it sees a fresh time and skips.
        if("".equals(linliTime) || isRefreshTimeout(time)){
            //请求数据
            page = 1;
            refreshing = true;
            requestTopics(1);
        }
        super.onResume();
        AppLog.logDebug("linliquan", ">>>>>>>>>>>>>>>>>>>onResume");

        //友盟统计
        MobclickAgent.onPageStart("邻里圈");
    }

    @Override
    public void onPause() {
        super.onPause();

        //友盟统计
        MobclickAgent.onPageEnd("邻里圈");
    }

    private boolean isRefreshTimeout(long time) {
        long currentTime = System.currentTimeMillis();
        // Integer division truncates: an age of 20 min 59 s gives 20 and is not stale, while 21
        // min gives 21 and is. A stored time in the future gives a negative age that never times
        // out.
        boolean timeDiff = ((currentTime - time) / 1000 / 60 )> 20;
        return timeDiff;
    }

    void requestTopics(int index) {
        // The time is saved before the request is sent, so even a failed request postpones the
        // next automatic reload by 20 minutes.
        AppUtils.saveConvenienceLinliTime(getActivity(), "" + System.currentTimeMillis());
        launchRequest(RequestFactory.createTopicListRequest(null, "", "", AppUtils.getUserIdOrEmpty(getActivity()),
				AppUtils.getDeviceId(getActivity()), index, AppUtils.getChoseCommunityId(getActivity())));
    }

    @Override
    public void onRequestSucess(Request request, Bundle bundle) {

        // Both indicators stop on every success, whatever the request type.
        listView.stopRefresh();
        listView.stopLoadMore();
        if (request.getRequestType() == 1021) {
            String dataStr = bundle.getString("data");
            Gson gson = new Gson();
            DetailResponse dataList = gson.fromJson(dataStr, DetailResponse.class);
            if ("0000".equals(dataList.getResultCode())) {
				// 请求成功
				detailList = dataList.getDetailList();
			}

            // Rows are added only on a 0000 result with a list. If no list has ever arrived, the
            // hot-topics header is hidden instead, and a failed code after an earlier success
            // changes nothing.
            if("0000".equals(dataList.getResultCode()) && detailList != null){
                if(refreshing){
                    topicList.clear();
                }

                // page advances only here, so failed loads do not move it.
                page++;
                listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
                listView.setHeaderDividersEnabled(true);
                topicList.addAll(detailList);
                adapter.setItems(topicList);
                adapter.notifyDataSetChanged();
                // A new TopicSelectListener is attached after every successful load.
                adapter.setListener(new TopicSelectListener(this));
            }else if(detailList == null){
                headerLayout.setVisibility(View.GONE);
            }
        }else if (request.getRequestType() == 1023) {
            // Detail responses arrive already deserialized, unlike the JSON string of type 1021.
            DetailResponse response = (DetailResponse)bundle.getSerializable("data");
            if(response == null){
                Toast.makeText(getActivity(), R.string.husky_request_failed_tips,Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent();
                intent.setClass(getActivity(),LinliquanDetailActivity.class);
                intent.putExtra("detailinfo", response);
                // typeId and backgroundColor come from the last chosen topic, set by the listener
                // that launched this request.
                intent.putExtra("typeId", typeId);
                intent.putExtra("backgroundColor", backgroundColor);
                startActivityForResult(intent,22);
            }
        }
    }

    public void onStop() {
        super.onStop();

    }

    @Override
    public void onRequestError(int requestType) {
        // Stops both indicators so a failed pull or load-more does not leave the spinner running.
        listView.stopRefresh();
        listView.stopLoadMore();
        super.onRequestError(requestType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // gridView must already exist from initAllMembers, or setAdapter throws.
        gridAdapter = new GridAdaper(getActivity(), CategoryRegistry.getQuickItems());
        gridView.setAdapter(gridAdapter);
        requestTopics(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These early returns skip super.onActivityResult, so nothing is forwarded when there is
        // no data or no topics.
        if(adapter == null || data == null){
            return;
        }
        List<CircleItem> items = adapter.getItems();
        if(items == null || items.isEmpty()){
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 21){
                // Matches by CircleItem.equals and copies only the review count. A set of 2 items
                // over 20 topics costs 40 comparisons, and every equal topic in the list is
                // updated.
                HashSet<CircleItem> set = (HashSet<CircleItem>) data.getSerializableExtra("data");
                if(set != null && !set.isEmpty()){
                    for(CircleItem item : set){
                        for(CircleItem topicItem : items){
                            if(topicItem.equals(item)){
                                topicItem.setReviewCount(item.getReviewCount());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            else if(requestCode == 22){
                // Request 22 returns a single CircleItem. notifyDataSetChanged runs even when it
                // is null.
                CircleItem item = (CircleItem) data.getSerializableExtra("data");
                if(item != null){
                    for(CircleItem topicItem : items){
                        if(topicItem.equals(item)){
                            topicItem.setReviewCount(item.getReviewCount());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
