/*
 * Shows a paged, pull-to-refresh list of daily selection batches, loaded from the network when it
 * is reachable and otherwise from a local cache table. initAllMembers resets the shared static
 * fields, wires DailySelectionLoadMoreListener to the recycler view, and either requests page 1 or
 * loads the cache. onRequestSucess appends each non-empty page to the DailyGroupAdapter, advances
 * pageNum and stores the page as JSON in LocalRecordStore. A refresh clears both the cache and the
 * adapter before the new page is added. position, groupPosition and isChange are public static so
 * other code can set them, and onResume uses them to set one sub-item's collectFlag.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailySelectionFragment extends RequestFragment{
	
	static final String TAG = DailySelectionFragment.class.getSimpleName();
	
	private PullLoadMoreRecyclerView recyclerView ;

	private DailyGroupAdapter adapter;
	
	private LocalRecordStore storage = null;
	
	int pageNum = 1;//下一次要请求的数据页数

	private FrameLayout emptyView;

	/**
	 * Index into the subList of the group chosen by groupPosition. It is read only while
	 * groupPosition is 0 or more.
	 */
	public static int position = 0;

	// -1 means no pending change for onResume to apply.
	public static int groupPosition = -1;

	/**
	 * When true, onResume sets collectFlag "0" on the chosen sub-item; when false, it sets "1".
	 */
	public static boolean isChange = false;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_daily_selection_layout;
	}
	
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Statics outlive any instance, so they are reset here and in onDestroy. Otherwise a
		// selection left by an earlier fragment would be applied to fresh data.
		position = 0;
		groupPosition = -1;
		isChange = false;

		// 获取到的是下拉刷新的view
		recyclerView = (PullLoadMoreRecyclerView) mRootView.findViewById(R.id.lmlv_daily_selection);
		recyclerView.setRefresh(true);
		recyclerView.setPullLoadMoreListener(new DailySelectionLoadMoreListener(this));
		
		//初始化LocalRecordStore对象
		storage = new LocalRecordStore(getActivity(), "oarecord");

		if (isNetworkAvailable()) {
			// At this point pageNum is 1, so this asks for the first page with category argument
			// "1"; the reply is handled in onRequestSucess.
			launchRequest(RequestFactory.createDailySelectionRequest(ActivityUtils.getChoseCommunityId(getActivity()), ActivityUtils.getCityId(getActivity()), "1", String.valueOf(pageNum),getActivity()));
		} else {
			loadLocalData();
		}

		emptyView = (FrameLayout) mRootView.findViewById(R.id.rl_empty_rootview);
		// showEmptyView only builds the empty layout and leaves it hidden. It becomes visible
		// later, when a refresh returns no items.
		showEmptyView();
	}

	private void showEmptyView() {
		View layout = View.inflate(getActivity(), R.layout.empty_common_layout, null);

		ImageView mTopImageView = (ImageView) layout.findViewById(R.id.iv_empty_common_top);
		Drawable mTopDrawable = getResources().getDrawable(R.drawable.viewerror_none);
		mTopImageView.setImageDrawable(mTopDrawable);

		TextView mTextView = (TextView) layout.findViewById(R.id.tv_empty_common_text_only);
		mTextView.setText("数据为空");

		Button mLeftButton = (Button) layout.findViewById(R.id.btn_empty_common_button_left);
		mLeftButton.setVisibility(View.GONE);

		TextView mRightButton = (TextView) layout.findViewById(R.id.btn_empty_common_button_right);

		emptyView.addView(layout);
		emptyView.setVisibility(View.GONE);
	}

	
	/**
	 * 从本地数据表加载缓存的数据
	 */
	final void loadLocalData() {
		// The records are queried before any clearing, so during a refresh the rows just read are
		// still added even though the table itself is emptied.
		List<ContentBatch> noticeItems = storage.queryRecords();
		if(adapter == null) {
			adapter = new DailyGroupAdapter(getActivity(), noticeItems);
			recyclerView.setAdapter(adapter);
		} else {
			if(recyclerView.isRefreshing()) {
				clearLocalData();
			}
			adapter.getDayGroups().addAll(noticeItems);
			adapter.notifyDataSetChanged();
		}
        recyclerView.finishLoading();
		// Paging continues after the cached pages. With 3 pages stored, the next network request
		// asks for page 4.
		pageNum = storage.getPageCount() + 1;
		AppLog.logVerbose(TAG, "pageNum----->" + pageNum);
	}
	
	/**
	 * 判断网络是否连接
	 */
	final boolean isNetworkAvailable() {
		return ActivityUtils.isNetworkAvailable(getActivity());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logVerbose(TAG, "onCreate...................");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Nothing is applied until groupPosition is 0 or more. The size checks turn an
		// out-of-range groupPosition or position into a no-op rather than an exception.
		// groupPosition is not reset here, so the same flag is reapplied on every resume.
		if (adapter != null && groupPosition >= 0) {
			AppLog.logVerbose(TAG, "position---->" + position + "----isChange----->" + isChange);
			List<ContentBatch> noticeItems = adapter.getDayGroups();
			if (isChange && noticeItems != null && noticeItems.size() > groupPosition) {
				if (noticeItems.get(groupPosition).subList != null && noticeItems.get(groupPosition).subList.size() > position) {
					ContentItem subItems = noticeItems.get(groupPosition).subList.get(position);
					subItems.collectFlag = "0";
					adapter.notifyDataSetChanged();
				}
			} else if (!isChange && noticeItems != null && noticeItems.size() > groupPosition) {
				if (noticeItems.get(groupPosition).subList != null && noticeItems.get(groupPosition).subList.size() > position) {
					ContentItem subItems = noticeItems.get(groupPosition).subList.get(position);
					subItems.collectFlag = "1";
					adapter.notifyDataSetChanged();
				}
			}
		}

		// The page name matches the onPageEnd call in onPause, so start and end are tracked as one
		// page.
		Map<String,String> properties = new HashMap<String,String>();
		properties.put("versionInfo", "skycover");
		AIClickAgent.onPageStart("每日精选列表", "2", properties);
	}

	@Override
	public void onPause() {
		super.onPause();
		AIClickAgent.onPageEnd("每日精选列表");
		AIClickAgent.onPause(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		position = 0;
		groupPosition = -1;
		isChange = false;
	}


	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		AppLog.logVerbose(TAG, "onRequestSucess.....................");
		int tag = request.getRequestType();
		switch (tag) {
			// Only request type 2065 is handled; any other type just passes through super.
			case 2065:
				int res = resultData.getInt("response_selection");
				if (res == 0) {
					ArrayList<ContentBatch> noticeItems = resultData.getParcelableArrayList("response_selection_data");
					// An empty page shows the empty view only during a refresh. An empty load-more
					// page leaves the list and pageNum unchanged, so the next load-more asks for
					// the same page again.
					if (noticeItems == null || noticeItems.size() == 0) {
						if (recyclerView.isRefreshing()) {
							emptyView.setVisibility(View.VISIBLE);
						}
					} else {
						emptyView.setVisibility(View.GONE);
						pageNum++;// 页数自增一次
						if (adapter == null) {
							adapter = new DailyGroupAdapter(getActivity(), noticeItems);
							recyclerView.setAdapter(adapter);
						} else {
							// On refresh the reply replaces the list: the cache table and the
							// adapter are cleared before page 1 is added.
							if (recyclerView.isRefreshing()) {
								clearLocalData();
							}
							adapter.getDayGroups().addAll(noticeItems);
							adapter.notifyDataSetChanged();
						}
						// 将得到的数据转化为json字符串插入数据表中
						String data = new Gson().toJson(noticeItems);
						AppLog.logVerbose(TAG, "insert json---->" + data);
						storage.insertRecord(data, noticeItems.get(0).subData.batchId);
					}
				} else {
					String message = resultData.getString("response_error_message");
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				}
				// finishLoading runs for both success and error replies, so the pull indicator
				// stops either way.
				recyclerView.finishLoading();
				break;
		}
	}

	/**
	 * Clears the cached table and the adapter's backing list together. The caller must still call
	 * notifyDataSetChanged.
	 */
	private void clearLocalData() {
		storage.clearRecords();
		adapter.getDayGroups().clear();
	}
}
