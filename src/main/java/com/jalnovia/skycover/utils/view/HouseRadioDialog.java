/*
 * Shows a list of House entries as single-choice radio rows in a dialog and reports the chosen
 * one. The constructor preselects an entry through setTaskSelected, then wires the list, adapter,
 * title and confirm button. Selection is held in two places that must stay in step: the select
 * flag on each House, which the adapter reads to draw the radio icon, and mSelectId with
 * selectHouseInspectInfo, which the confirm click hands to the callback. onCreate sizes the window
 * and sets the list height cap that the show listener later applies.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.jalnovia.skycover.R;

import unnamed.House;
import unnamed.MeterReadTask;
import unnamed.SelectCallback;

@SuppressLint("NewApi")
public class HouseRadioDialog extends Dialog implements View.OnClickListener {

	LayoutInflater mInflater;
	MyAdapter mAdapter;
	ListView mListView;
	private Context mContext;
	static final String TAG = HouseRadioDialog.class.getSimpleName();
	private SelectCallback mDialogCallback;
	private TextView mConfirm;
	/**
	 * Null means no preselection was requested, in which case setTaskSelected picks the first
	 * entry.
	 */
	Integer mSelectId;
	/**
	 * Replaced by the caller's list in the constructor, so the select flags set here change the
	 * caller's House objects.
	 */
	List<House> mInfos = new ArrayList<House>();
	private String mTitle = "";
	private TextView mTitleView;
	/**
	 * Half the display height, set in onCreate, which runs inside show() before the show listener
	 * reads it.
	 */
	int mListViewMaxHeight;
	House selectHouseInspectInfo;
	
	public HouseRadioDialog(Context context, int theme,
			List<House> infos, Integer selectId, String title,
			SelectCallback callback) {
		super(context, theme);
		mContext = context;
		mInfos = infos;
		mTitle = title;
		mSelectId = selectId;
		mDialogCallback = callback;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taskselect_dialog);

		mInflater = LayoutInflater.from(mContext);

		// Must run before the adapter is attached so the first drawing already shows the
		// preselected radio icon.
		setTaskSelected();

		mListView = (ListView) findViewById(R.id.taskselect_dialog_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.v(TAG, "OnItem..........position---->"+position);
				// Clicking the row that is already selected does nothing; otherwise the clicked
				// row is flagged and the loop clears every other flag while capturing the clicked
				// House and its id.
				if(!mInfos.get(position).isSelectFlag()){
					mInfos.get(position).setSelectFlag(true);
					for(int i = 0; i < mInfos.size(); i ++){
						if(i != position){
							mInfos.get(i).setSelectFlag(false);
						}else{
							selectHouseInspectInfo = mInfos.get(i);
							mSelectId = selectHouseInspectInfo.getId();
						}
					}
					// Redraws the rows so the radio icons follow the new flags.
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
		
		mConfirm = (TextView) findViewById(R.id.taskselect_confirm);
		mConfirm.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.taskselect_dialog_title);
		mTitleView.setText(mTitle);

		super.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		super.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Cap the list height so the dialog does not outgrow the screen
				if (mListView.getHeight() > mListViewMaxHeight) {
					// The cast needs the list's parent in the layout to be a RelativeLayout.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListView
							.getLayoutParams();
					layoutParams.height = mListViewMaxHeight;
					mListView.setLayoutParams(layoutParams);
				}
			}
		});
	}

	public HouseRadioDialog(Context context, List<MeterReadTask> list, Handler handler) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager m = getWindow().getWindowManager();
		// Window width is 85% of the display: a 1080-pixel-wide screen gives 918; a
		// 1920-pixel-high screen gives a list cap of 960.
		int width = (int) (m.getDefaultDisplay().getWidth() * 0.85);
		mListViewMaxHeight = (int) (m.getDefaultDisplay().getHeight() * 0.5);
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(R.style.DialogAnimation);
	}

	/**
	 * With an id, flags the first House whose id matches and stops; if none matches, nothing is
	 * flagged and the selected House stays null.
	 */
	private void setTaskSelected() {
		if (mSelectId != null) {
			for (House info : mInfos) {
				if (info.getId().intValue() == mSelectId) {
					info.setSelectFlag(true);
					selectHouseInspectInfo = info;
					break;
				}
			}
		} else {
			// Without an id, the first entry becomes the selection; an empty or null list leaves
			// it null.
			if (mInfos != null && mInfos.size() > 0) {
				mInfos.get(0).setSelectFlag(true);
				selectHouseInspectInfo = mInfos.get(0);
				mSelectId = selectHouseInspectInfo.getId();
			}
		}
	}

	/**
	 * Reads mInfos directly, so flag changes appear only after notifyDataSetChanged.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public House getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TaskViewHodler hodler;
			// Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				hodler = new TaskViewHodler();
				convertView = mInflater.inflate(
						R.layout.taskselect_dialog_list_item, null);
				hodler.meterreadtask_list_item_taskname = (TextView) convertView
						.findViewById(R.id.taskselect_dialog_list_item_taskname);
				hodler.meterreadtask_list_item_icon = (ImageView) convertView
						.findViewById(R.id.taskselect_dialog_list_item_icon);
				convertView.setTag(hodler);
			} else {
				hodler = (TaskViewHodler) convertView.getTag();
			}

			House info = mInfos.get(position);
			hodler.meterreadtask_list_item_taskname.setText(info.getName());
			if (info.isSelectFlag()) {
				hodler.meterreadtask_list_item_icon.setBackgroundResource(R.drawable.icon_radio_btn_sel);
			} else {
				hodler.meterreadtask_list_item_icon.setBackgroundResource(R.drawable.icon_radio_btn);
			}
			return convertView;
		}

		class TaskViewHodler {
			public TextView meterreadtask_list_item_taskname;
			public ImageView meterreadtask_list_item_icon;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// The dialog is dismissed before the callback runs; the callback gets null if nothing was
		// preselected and no row was clicked.
		case R.id.taskselect_confirm:
			dismiss();
			mDialogCallback.onSelected(selectHouseInspectInfo);
			break;
		}
	}
}
