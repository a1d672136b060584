/*
 * Shows meter-read tasks in a list dialog and, when the confirm view is tapped, sends the chosen
 * task's id, name and status to the caller's Handler. The constructor first marks a starting task
 * on the data. It then wires the row clicks, the adapter and the confirm view. onCreate sizes the
 * window and records a height cap, which the show listener applies to the list. The task objects
 * belong to the caller's list, so their selectFlag changes are made in place on those same
 * objects.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.jalnovia.skycover.R;

import unnamed.AppUtils;
import unnamed.MeterReadTask;

@SuppressLint("NewApi")
public class MeterReadTaskDialog extends Dialog implements View.OnClickListener {
	static final String TAG = MeterReadTaskDialog.class.getSimpleName();
	ListView mListView;
	MyAdapter mAdapter;
	List<MeterReadTask> mTasks = new ArrayList<MeterReadTask>();
	/**
	 * Starts empty, so with an empty task list the confirm message carries "" as the id while name
	 * and status stay null.
	 */
	String mTaskId = "";
	String mTaskName;
	String mTaskStatus;
	LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Half the display height, set in onCreate and read by the show listener, which runs later.
	 */
	int mListViewMaxHeight;
	private Handler mHandler;

	private TextView mConfirm;// 确定按钮
	
	
	public MeterReadTaskDialog(Context context, int layout, List<MeterReadTask> taskEntities, Handler mHandler) {
		super(context, layout);

		mContext = context;
		mTasks = taskEntities;
		this.mHandler = mHandler;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.meterreadtaskchosedialog);
		mInflater = LayoutInflater.from(context);

		// Runs before the adapter is created, so the first getView already sees the starting
		// selection.
		setTaskSelected();

		mListView = (ListView) findViewById(R.id.meterreadtask_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Log.v(TAG, "OnItem..........position---->" + position);
				// The three result fields are refreshed on every tap, even on the row already
				// selected; only an unselected row changes the flags and redraws. Example: with
				// row 0 selected in four rows, tapping row 2 sets row 2 true and rows 0, 1 and 3
				// false.
				mTaskId = mTasks.get(position).taskId;
				mTaskName = mTasks.get(position).taskName;
				mTaskStatus = mTasks.get(position).taskStatus;
				if (!mTasks.get(position).selectFlag) {
					mTasks.get(position).selectFlag = true;
					for (int i = 0; i < mTasks.size(); i++) {
						if (i != position) {
							mTasks.get(i).selectFlag = false;
						}

					}
					mAdapter.notifyDataSetChanged();

				}

			}

		});
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
		mConfirm = (TextView) findViewById(R.id.meterreadtask_confirm);
		mConfirm.setOnClickListener(this);
		super.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}

		});
		super.setOnShowListener(new Dialog.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Clamps the list only when its height at show time is over the cap. For example,
				// a 1920-pixel display gives a cap of 960, so a list measured at 1200 is set to
				// 960 and scrolls. The cast needs the list's parent to be a RelativeLayout.
				if (mListView.getHeight() > mListViewMaxHeight) {
					RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
					relativeParams.height = mListViewMaxHeight;
					mListView.setLayoutParams(relativeParams);
				}
			}
		});

	}

	public MeterReadTaskDialog(Context context, List<MeterReadTask> taskEntities, Handler mHandler) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager manager = this.getWindow().getWindowManager();
		// Window width is 85% of the display width; for example, 1080 gives 918. WRAP_CONTENT lets
		// the height follow the content.
		int width = (int) (manager.getDefaultDisplay().getWidth() * 0.85);
		mListViewMaxHeight = (int) (manager.getDefaultDisplay().getHeight() * 0.5);
		this.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.getWindow().setWindowAnimations(R.style.dialog_anim1);
	}

	private void setTaskSelected() {
		// The first task whose cellId equals the chosen community id wins and ends the method.
		// Tasks with a null cellId never match.
		Log.v(TAG, "---cellid--->" + AppUtils.getChoseCommunityId(mContext));
		for (MeterReadTask taskInfo : mTasks) {
			if (taskInfo.cellId != null && taskInfo.cellId.equals(AppUtils.getChoseCommunityId(mContext))) {
				Log.v(TAG, "taskInfo.cellId--->" + taskInfo.cellId);
				taskInfo.selectFlag = true;
				mTaskId = taskInfo.taskId;
				mTaskName = taskInfo.taskName;
				mTaskStatus = taskInfo.taskStatus;
				return;
			}
		}
		// With no match, the first task becomes the selection. With an empty list nothing is set.
		if (mTasks.size() > 0) {
			mTaskId = mTasks.get(0).taskId;
			mTaskName = mTasks.get(0).taskName;
			mTaskStatus = mTasks.get(0).taskStatus;
			mTasks.get(0).selectFlag = true;
		}

	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mTasks.size();
		}

		@Override
		public MeterReadTask getItem(int position) {
			return mTasks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, since tasks carry no numeric id here.
			return position;
		}

		class TaskViewHodler {
			public TextView meterreadtask_list_item_taskname;
			public ImageView meterreadtask_list_item_icon;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TaskViewHodler taskViewHodler;
			if (convertView == null) {
				taskViewHodler = new TaskViewHodler();
				convertView = mInflater.inflate(R.layout.meterreadtaskchosedialog_list_item, null);
				taskViewHodler.meterreadtask_list_item_taskname = (TextView) convertView.findViewById(R.id.meterreadtask_list_item_taskname);
				taskViewHodler.meterreadtask_list_item_icon = (ImageView) convertView.findViewById(R.id.meterreadtask_list_item_icon);
				convertView.setTag(taskViewHodler);
			} else {
				// A recycled row reuses the holder stored in its tag, so findViewById runs only
				// when a row is first inflated.
				taskViewHodler = (TaskViewHodler) convertView.getTag();
			}
			MeterReadTask taskInfo = mTasks.get(position);

			taskViewHodler.meterreadtask_list_item_taskname.setText(taskInfo.taskName);
			// The icon is reset on every bind so that a recycled row never keeps the previous
			// task's state.
			if (taskInfo.selectFlag == true) {
				taskViewHodler.meterreadtask_list_item_icon.setBackgroundResource(R.drawable.redred_ok);// 选中
			} else {
				taskViewHodler.meterreadtask_list_item_icon.setBackgroundResource(R.drawable.redred_not);// 未选中
			}

			return convertView;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.meterreadtask_confirm:
			// Dismisses before sending. The receiver must read the Bundle from msg.obj, not from
			// getData(), and tell this message apart by what == 0.
			dismiss();
			Message msg = new Message();
			msg.what = 0;
			Bundle data = new Bundle();
			data.putString("taskId", mTaskId);
			data.putString("taskName", mTaskName);
			data.putString("taskStatus", mTaskStatus);
			msg.obj = data;
			mHandler.sendMessage(msg);

			break;
		default:
			break;
		}

	}

}
