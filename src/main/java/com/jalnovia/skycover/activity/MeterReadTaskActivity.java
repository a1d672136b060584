/*
 * Shows the meter-reading items of one task and the reading progress of the three most recently
 * opened buildings. Setup requests the task list for the chosen community and user. The success
 * callback picks a task, stores its taskId and taskStatus, and chains a request for that task's
 * items. Items go to the adapter and are matched against a recent-buildings list loaded from the
 * dao, which fills three circular progress views in the list header. Tapping a progress view moves
 * that building to the front of the recent list and opens its detail screen, and onStop writes the
 * recent list back through the dao.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.MeterReadTaskAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.CircleProgress;
import com.jalnovia.skycover.utils.view.MeterReadTaskDialog;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.DateTimeUtils;
import unnamed.AppLog;
import unnamed.MeterReadRecordDao;
import unnamed.MeterReadTask;
import unnamed.MeterReadTaskHandler;
import unnamed.MeterReadTaskItem;
import unnamed.MeterReadTaskItemClickListener;
import unnamed.RequestFactory;

public class MeterReadTaskActivity extends RequestActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Log tag used by the verbose logging in addLateData, refreshProgressViews and onStop.
	 */
	private static final String TAG = MeterReadTaskActivity.class.getSimpleName();
	public static String getTag() { return TAG; }

	private TextView								titleView;

	private Button									taskButton;

	private LinearLayout							emptyView;

	private XListView								listView;

	private LinearLayout							footerLayout;
	private View									headerView;
	private LinearLayout							progressLayout;											// 进度布局
	private TextView								taskNameView, building1NameView, building2NameView, building3NameView; // 进度条布局
	private CircleProgress							progress1, progress2, progress3;							// 进度条

	private MeterReadTaskAdapter					adapter;

	/**
	 * Built at field initialisation with this activity. Recent records are read from it after an
	 * item response and written to it in onStop, both passing the current taskId.
	 */
	private MeterReadRecordDao						dao = new MeterReadRecordDao(this, "oarecord");					// lite操作
	/**
	 * These static accessors take the activity as an argument and let code outside this class read
	 * and change its private state.
	 */
	public static MeterReadRecordDao getDao(MeterReadTaskActivity a) { return a.dao; }

	private DecimalFormat							format;

	private List<MeterReadTask>						taskList = new ArrayList<MeterReadTask>();

	/**
	 * The last item list received; refreshPercents rewrites its finishPercent values in place.
	 */
	private List<MeterReadTaskItem>					resultList;																// 返回的结果集
	public static List<MeterReadTaskItem> getResultList(MeterReadTaskActivity a) { return a.resultList; }

	/**
	 * Newest first, at most three entries as kept by addLateData. It stays null until loaded from
	 * the dao, and addLateData does nothing while it is null.
	 */
	private List<MeterReadTaskItem> lateDatas;																// 最近的三条记录
	public static List<MeterReadTaskItem> getLateDatas(MeterReadTaskActivity a) { return a.lateDatas; }

	/**
	 * Passed to MeterReadTaskDialog when the task button is tapped.
	 */
	private Handler									handler = new MeterReadTaskHandler(MeterReadTaskActivity.this);

	private MeterReadTaskDialog						dialog;

	private Intent									intent;

	/**
	 * Set true by onRefresh and false by the task button; while true, an item response does not
	 * reload lateDatas from the dao.
	 */
	private boolean 								refreshing;
	public static void setRefreshing(MeterReadTaskActivity a, boolean v) { a.refreshing = v; }

	private String									taskId, taskStatus, taskName;
	public static String getTaskId(MeterReadTaskActivity a) { return a.taskId; }
	public static void setTaskId(MeterReadTaskActivity a, String v) { a.taskId = v; }
	public static String getTaskStatus(MeterReadTaskActivity a) { return a.taskStatus; }
	public static void setTaskStatus(MeterReadTaskActivity a, String v) { a.taskStatus = v; }
	public static String getTaskName(MeterReadTaskActivity a) { return a.taskName; }
	public static void setTaskName(MeterReadTaskActivity a, String v) { a.taskName = v; }
	public static TextView getTaskNameView(MeterReadTaskActivity a) { return a.taskNameView; }
	public static void addLateDataFor(MeterReadTaskActivity a, MeterReadTaskItem item) { a.addLateData(item); }

	/**
	 * Starts true and, together with refreshing, decides whether an item response reloads
	 * lateDatas from the dao.
	 */
	private boolean 								localLoad = true;
	public static boolean isLocalLoad(MeterReadTaskActivity a) { return a.localLoad; }
	public static void setLocalLoad(MeterReadTaskActivity a, boolean v) { a.localLoad = v; }

	@Override
	public int getContentViewId() {
		return R.layout.activity_meter_read_task;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		titleView.setText("抄表项");

		taskButton = (Button) findViewById(R.id.bt_titlebar_rigth);
		taskButton.setText("任务");
		// Kept invisible until a non-empty task list arrives.
		taskButton.setVisibility(View.INVISIBLE);
		taskButton.setOnClickListener(this);

		emptyView = (LinearLayout) findViewById(R.id.empty);

		listView = (XListView) findViewById(R.id.lv_meter_read_task);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new MeterReadTaskItemClickListener(MeterReadTaskActivity.this));
		adapter = new MeterReadTaskAdapter(MeterReadTaskActivity.this);
		listView.setAdapter(adapter);

		// Inflated without a parent; the progress block stays hidden until refreshProgressViews
		// finds three recent entries.
		headerView = LayoutInflater.from(this).inflate(R.layout.layout_meterread_header, null);
		progressLayout = (LinearLayout) headerView.findViewById(R.id.llayout_progress);
		progressLayout.setVisibility(View.GONE);
		taskNameView = (TextView) headerView.findViewById(R.id.tv_task_name_show);
		building1NameView = (TextView) headerView.findViewById(R.id.tv_building_code1);
		progress1 = (CircleProgress) headerView.findViewById(R.id.cp_meter_read_progress1);
		progress1.setOnClickListener(this);
		building2NameView = (TextView) headerView.findViewById(R.id.tv_building_code2);
		progress2 = (CircleProgress) headerView.findViewById(R.id.cp_meter_read_progress2);
		progress2.setOnClickListener(this);
		building3NameView = (TextView) headerView.findViewById(R.id.tv_building_code3);
		progress3 = (CircleProgress) headerView.findViewById(R.id.cp_meter_read_progress3);
		progress3.setOnClickListener(this);

		listView.addHeaderView(headerView);

		// Added as a second header view, not a footer, so a 15dp grey strip sits between the
		// progress header and the items.
		footerLayout = new LinearLayout(this);
		footerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		View footerSpase = new View(this);
		footerSpase.setBackgroundColor(Color.parseColor("#f4f4f0"));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActivityUtils.dpToPx(this, 15.0F));
		footerLayout.addView(footerSpase, layoutParams);
		listView.addHeaderView(footerLayout);

		// "###" formats with no fraction digits, so a finishPercent of "42.6" becomes "43".
		format = new DecimalFormat("###");

		launchRequest(RequestFactory.createMeterReadTaskRequest(ActivityUtils.getChoseCommunityId(this), ActivityUtils.getUserId(this)));
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// Both list indicators are stopped for every response, whichever request it answers.
		listView.stopLoadMore();
		listView.stopRefresh();
		listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));

		super.onRequestSucess(request, resultData);
		
		if (resultData.containsKey("response_get_meterreadtask")) {
			// A status value of 0 means success; any other value shows the server's error message.
			if (resultData.getInt("response_get_meterreadtask") == 0) {
				taskList = new ArrayList<MeterReadTask>();
				// The empty list created on the line above is replaced at once by the list from
				// the bundle.
				taskList = resultData.getParcelableArrayList("response_get_meterreadtask_data");

				if (taskList.size() > 0) {
					taskButton.setVisibility(View.VISIBLE);

					// The selected task is usually the one whose cellId matches the chosen
					// community, otherwise the first task.
					MeterReadTask currentTask = findSelectedTask();
					if (currentTask != null) {
						taskId = currentTask.taskId;
						taskStatus = currentTask.taskStatus;
						taskNameView.setText(currentTask.taskName);
						// The item request is chained here, so items are loaded only after a task
						// has been chosen.
						launchRequest(RequestFactory.createMeterReadTaskItemRequest(currentTask.taskId, currentTask.taskStatus));
					}

				} else {
					taskButton.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}

			} else {
				Toast.makeText(MeterReadTaskActivity.this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
			}
		} else if (resultData.containsKey("response_get_meterreadtask_item")) {
			listView.stopRefresh();
			listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
			if (resultData.getInt("response_get_meterreadtask_item") == 0) {
				List<MeterReadTaskItem> tasks = new ArrayList<MeterReadTaskItem>();
				tasks = resultData.getParcelableArrayList("response_get_meterreadtask_item_data");

				if (tasks.size() == 0) {
					// 当无任务，显示空布局
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}

				resultList = tasks;
				adapter.setTasks(tasks);

				// A pull-to-refresh keeps the in-memory recent list, which may have been reordered
				// since it was loaded, instead of rereading the stored one.
				if (!refreshing && localLoad) {
					lateDatas = dao.getRecords(taskId);
				}

				// This must run before refreshProgressViews, because getPercent parses the rounded
				// values as ints.
				refreshPercents();

				refreshProgressViews();

			} else {
				Toast.makeText(MeterReadTaskActivity.this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The first task whose cellId equals the chosen community id is flagged and returned. Without
	 * a match, the first task is flagged instead. The result is null only for an empty list, and
	 * selectFlag is never cleared on the other tasks.
	 */
	private MeterReadTask findSelectedTask() {
		boolean flag = false;
		MeterReadTask selectedTask = null;
		for (MeterReadTask task : taskList) {
			if (task.cellId != null && task.cellId.equals(ActivityUtils.getChoseCommunityId(this))) {
				flag = true;
				task.selectFlag = true;
				selectedTask = task;
				break;
			}
		}
		if (!flag && taskList.size() > 0) {
			taskList.get(0).selectFlag = true;// 无本地任务时，选第一个
			selectedTask = taskList.get(0);
		}
		return selectedTask;
	}

	/**
	 * For each recent entry, every result's finishPercent is rounded and copied to the recent
	 * entry with the same buildingCode. Rounding again is harmless: "43" stays "43". When
	 * lateDatas is null, results keep their unrounded values, and recent entries without a match
	 * keep their old percent.
	 */
	private void refreshPercents()
	{
		if (lateDatas != null)
		{
			for (MeterReadTaskItem lateData : lateDatas)
			{
				for (int j = 0; j < resultList.size(); j++)
				{
					MeterReadTaskItem result = resultList.get(j);
					result.finishPercent = format.format(Float.parseFloat(result.finishPercent));
					if (lateData.buildingCode.equals(result.buildingCode))
					{
						lateData.finishPercent = result.finishPercent;
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		if (taskId != null && !"".equals(taskId) && taskStatus != null && !"".equals(taskStatus)) {
			refreshing = true;
			launchRequest(RequestFactory.createMeterReadTaskItemRequest(taskId, taskStatus));
		}
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_titlebar_rigth:
			refreshing = false;
			if (dialog == null) {
				dialog = new MeterReadTaskDialog(MeterReadTaskActivity.this, R.style.MyDialog, taskList, handler);
			}
			dialog.show();
			break;

		// Progress views are visible only when lateDatas holds at least three entries, so indexes
		// 0 to 2 exist here. The building is moved to the front of the recent list before its item
		// screen starts.
		case R.id.cp_meter_read_progress1:
			intent = new Intent();
			intent.setClass(MeterReadTaskActivity.this, MeterReadItemActivity.class);
			intent.putExtra("taskId", taskId);
			intent.putExtra("meterTypeName", lateDatas.get(0).meterTypeName);
			intent.putExtra("buildingCode", lateDatas.get(0).buildingCode);
			intent.putExtra("buildingName", lateDatas.get(0).buildingName);
			addLateData(lateDatas.get(0));
			MeterReadTaskActivity.this.startActivity(intent);
			break;

		case R.id.cp_meter_read_progress2:
			intent = new Intent();
			intent.setClass(MeterReadTaskActivity.this, MeterReadItemActivity.class);
			intent.putExtra("taskId", taskId);
			intent.putExtra("meterTypeName", lateDatas.get(1).meterTypeName);
			intent.putExtra("buildingCode", lateDatas.get(1).buildingCode);
			intent.putExtra("buildingName", lateDatas.get(1).buildingName);
			addLateData(lateDatas.get(1));
			MeterReadTaskActivity.this.startActivity(intent);
			break;

		case R.id.cp_meter_read_progress3:
			intent = new Intent();
			intent.setClass(MeterReadTaskActivity.this, MeterReadItemActivity.class);
			intent.putExtra("taskId", taskId);
			intent.putExtra("meterTypeName", lateDatas.get(2).meterTypeName);
			intent.putExtra("buildingCode", lateDatas.get(2).buildingCode);
			intent.putExtra("buildingName", lateDatas.get(2).buildingName);
			addLateData(lateDatas.get(2));
			MeterReadTaskActivity.this.startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (taskId != null && !"".equals(taskId) && taskStatus != null && !"".equals(taskStatus)) {
			launchRequest(RequestFactory.createMeterReadTaskItemRequest(taskId, taskStatus));
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLog.logVerbose(TAG, "onStop..............");
		if (dao != null) {
			dao.saveRecords(lateDatas, taskId);
		}
	}

	/**
	 * 添加最近的三条记录
	 * 
	 * @param info
	 */
	private void addLateData(MeterReadTaskItem info) {
		// Keeps buildings newest first. Starting from [A,B,C], opening D gives [D,A,B], while
		// opening B removes it and reinserts it to give [B,A,C]. If a buildingCode appears more
		// than once, the last match is moved. The first entry in an empty list is added without
		// logging.
		if (lateDatas != null) {
			int index = 0;
			if (lateDatas.size() == 0) {
				lateDatas.add(info);
			} else {
				boolean exist = false;
				for (int i = 0; i < lateDatas.size(); i++) {
					if (lateDatas.get(i).buildingCode.equals(info.buildingCode)) {
						exist = true;
						index = i;
					}
				}
				if (!exist && lateDatas.size() == 3) { // 早就取到3条了，则使用新的，替换最老的一条
					lateDatas.remove(lateDatas.size() - 1);// 删除最后一项
					lateDatas.add(0, info);
				} else if (!exist && lateDatas.size() < 3) { // 小于3条时，添加到第一项
					lateDatas.add(0, info);
				} else if (exist) { // 已经存在三条记录中，则删除原来的，添加到无一项
					lateDatas.remove(index);
					lateDatas.add(0, info);
				}

				AppLog.logVerbose(TAG, "mLateDatas.size----->" + lateDatas.size());
				for (MeterReadTaskItem oaTask : lateDatas) {
					AppLog.logVerbose(TAG, "info.toString-------->" + oaTask.toString());
				}
			}
		}
	}
	
	// 三条记录对应的布局
		private void refreshProgressViews() {
			if (lateDatas != null && lateDatas.size() < 3) {
				progressLayout.setVisibility(View.GONE);
			} else if (lateDatas != null && lateDatas.size() >= 3) {
				progressLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < lateDatas.size(); i++) {
					switch (i) {
					case 0:
						AppLog.logVerbose(TAG, "mLateDatas.get(0).finishPercent) / 100---->" + Float.parseFloat(lateDatas.get(i).finishPercent) / 100);
						building1NameView.setText(lateDatas.get(i).buildingName);
						progress1.setProgress(getPercent(i));
						break;

					case 1:
						AppLog.logVerbose(TAG, "mLateDatas.get(1).finishPercent) / 100---->" + Float.parseFloat(lateDatas.get(i).finishPercent) / 100);
						building2NameView.setText(lateDatas.get(i).buildingName);
						progress2.setProgress(getPercent(i));
						break;

					case 2:
						AppLog.logVerbose(TAG, "mLateDatas.get(2).finishPercent) / 100---->" + Float.parseFloat(lateDatas.get(i).finishPercent) / 100);
						building3NameView.setText(lateDatas.get(i).buildingName);
						progress3.setProgress(getPercent(i));
						break;

					default:
						break;
					}
				}

			}
		}

		/**
		 * 获取进度_百分比
		 * 
		 * @param index
		 * @return int
		 */
		private int getPercent(int index) {
			// Parses finishPercent as a float, formats it without decimals and parses the result
			// as an int, so "87.4" gives 87.
			return Integer.parseInt(format.format(Float.parseFloat(lateDatas.get(index).finishPercent)));
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

}
