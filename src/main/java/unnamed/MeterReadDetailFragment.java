/*
 * Lists one unit's meters in an unread section and a read section, and applies reading commits to
 * that split. initAllMembers sets up the pinned-header list and requests the unit's detail, and
 * pull-to-refresh repeats that request. onRequestSucess tells a detail load from a commit by which
 * key the result bundle holds. MeterReadHandler sends commits built from readingId and commitMode.
 * The commit result either moves the unread record at detailIndex into the read group or updates
 * the read record there, and then showDetails rebuilds the sections.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.MeterReadDetailAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.MeterReadCommitDialog;
import com.jalnovia.skycover.utils.view.XPinnerdHeaderListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个单元总表信息明细
 * 
 */
public class MeterReadDetailFragment extends RequestFragment implements
		XPinnerdHeaderListView.IXListViewListener {
	private static final String TAG = MeterReadDetailFragment.class
			.getSimpleName();
	public String taskId;
	public String buildCode;
	public String unitCode;
	public String buildingName;
	public String unitName;
	private XPinnerdHeaderListView listView;
	/**
	 * Group 0 is treated as unread records and group 1 as read records throughout.
	 */
	private List<HouseDataContainer> details = new ArrayList<HouseDataContainer>();
	private int position;
	MeterReadCommitDialog commitDialog;
	/**
	 * A message with what 0 posted here becomes a commit request.
	 */
	public Handler handler = new MeterReadHandler(this);
	MeterReadDetailAdapter adapter;
	/**
	 * readingId, commitMode and detailIndex describe the pending commit: the handler sends the
	 * first two, and the commit result uses commitMode and detailIndex to find the record it
	 * updates.
	 */
	String readingId;
	String commitMode;
	private MeterRecordResult commitResult;
	int detailIndex;

	/**
	 * 进度条START
	 */
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// The passed type is ignored, so every load here shows the INIT_DATA indicator.
		super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

	public static MeterReadDetailFragment newInstance(int position,
			String taskId, String buildCode, String unitCode, String unitName,
			String buildingName) {
		MeterReadDetailFragment fragment = new MeterReadDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("taskId", taskId);
		bundle.putString("buildCode", buildCode);
		bundle.putString("buildingName", buildingName);
		bundle.putString("unitCode", unitCode);
		bundle.putString("unitName", unitName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		taskId = getArguments().getString("taskId");
		buildCode = getArguments().getString("buildCode");
		buildingName = getArguments().getString("buildingName");
		unitCode = getArguments().getString("unitCode");
		unitName = getArguments().getString("unitName");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "onResume-------->" + position);
	}

	@Override
	public int getContentViewId() {
		return R.layout.property_meterread_detail_layout;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		listView = (XPinnerdHeaderListView) mRootView
				.findViewById(R.id.meterread_xlv);
		// Only pull-to-refresh is enabled, which matches the empty onLoadMore.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(MeterReadDetailFragment.this);
		adapter = new MeterReadDetailAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MeterItemClickListener(this));
		launchRequest(RequestFactory.getMeterReadDetailRequest(taskId,
				buildCode, unitCode));
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		listView.stopRefresh();
		// 设置刷新时间
		listView.setRefreshTime(DateTimeUtils
				.formatNow(DateTimeUtils.dateTimeFormat));
		if (resultData.containsKey("response_get_meterread_item_detail")) {
			// A status of 0 means success; any other value shows the server's error message and
			// leaves the current list as it is.
			if (resultData.getInt("response_get_meterread_item_detail") == 0) {
				details = (List<HouseDataContainer>) resultData
						.getSerializable("response_get_meterread_item_detail_data");
				showDetails(details);
			} else {
				String error = resultData.getString("response_error_message");
				Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
			}
		} else if (resultData.containsKey("response_get_meterread_commit")) {
			if (resultData.getInt("response_get_meterread_commit") == 0) {
				if (commitDialog != null) {
					commitDialog.dismiss();
				}
				commitResult = resultData
						.getParcelable("response_get_meterread_commit_data");
				// A result code of "1" means another user already recorded this period; the record
				// is still updated below with the returned values.
				if ("1".equals(commitResult.resultCode)) {
					Toast.makeText(getActivity(), "此表已由他人完成本期读数录入",
							Toast.LENGTH_LONG).show();
				}

				// commitMode must be a numeric string or parseInt throws. Mode 0 moves the record
				// at detailIndex from unread to read, mode 1 updates the read record at
				// detailIndex in place, and any other value changes nothing before the redraw.
				switch (Integer.parseInt(commitMode)) {
				case 0:
					moveToChecked();
					break;
				case 1:
					MeterReadRecord sub = details.get(1).subList
							.get(detailIndex);
					sub.checkState = "1";
					sub.currentRecordData = commitResult.currentRecordData;
					sub.currentRecordDate = commitResult.currentRecordDate;
					adapter.notifyDataSetChanged();
					break;
				}
				showDetails(details);

			} else {
				String error = resultData.getString("response_error_message");
				Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Marks a deep copy of the unread record as read with the committed value and date, removes
	 * the original and appends the copy to the read group, so groups of sizes 3 and 2 become 2 and
	 * 3.
	 */
	private void moveToChecked() {
		MeterReadRecord sub = details.get(0).subList.get(detailIndex);
		MeterReadRecord newSub = null;
		try {
			newSub = (MeterReadRecord) sub.deepCopy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		newSub.checkState = "1";
		newSub.currentRecordData = commitResult.currentRecordData;
		newSub.currentRecordDate = commitResult.currentRecordDate;
		details.get(0).subList.remove(detailIndex);
		Log.v(TAG, "newSub.currentRecordData--->" + newSub.currentRecordData);
		details.get(1).subList.add(newSub);
		Log.v(TAG, "mDetails.get(0).subList。size------>"
				+ details.get(0).subList.size() + "-----mDetails.get(1).subList.size------>"
				+ details.get(1).subList.size());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		launchRequest(RequestFactory.getMeterReadDetailRequest(taskId,
				buildCode, unitCode));
	}

	@Override
	public void onLoadMore() {
	}

	// 数据填充
	private void showDetails(List<HouseDataContainer> fromDatas) {
		// Builds the section titles in display order, unread first, plus a map from title to
		// records. An empty group gets no section, so 0 unread and 4 read records show only the
		// read section; fromDatas needs at least two groups.
		List<String> datas = new ArrayList<String>();
		Map<String, List<MeterReadRecord>> records = new HashMap<String, List<MeterReadRecord>>();
		if (fromDatas.get(0).subList.size() > 0) {
			datas.add("未抄");
			records.put("未抄", fromDatas.get(0).subList);
		}
		if (fromDatas.get(1).subList.size() > 0) {
			datas.add("已抄");
			records.put("已抄", fromDatas.get(1).subList);
		}
		adapter.setData(records, datas);
		adapter.notifyDataSetChanged();
	}
}
