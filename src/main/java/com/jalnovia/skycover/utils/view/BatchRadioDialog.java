/*
 * Shows a single-choice list of HouseInfo rows, each with a name and a checked or unchecked icon
 * taken from the item's select flag. The constructor marks an initial selection, and a row tap
 * moves the flag to that row. Confirm dismisses the dialog and passes the selected item to the
 * callback. The selection lives in the HouseInfo flags, so the caller's list is modified. onCreate
 * sizes the window, and the show listener caps the list height.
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

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HouseInfo;
import unnamed.MeterReadTask;
import unnamed.SelectCallback;

/**
 * 批量选择
 */
@SuppressLint("NewApi")
public class BatchRadioDialog extends Dialog implements View.OnClickListener {

	static final String TAG = BatchRadioDialog.class.getSimpleName();

	private TextView mTitleView;
	/**
	 * Half the display height; it is set in onCreate and enforced by the show listener.
	 */
	int mListViewMaxHeight;
	private TextView mConfirm;
	private String mTitle = "";
	LayoutInflater mInflater;
	private SelectCallback<HouseInfo> mDialogCallback;
	private Context mContext;
	private Integer mSelectId;
	MyAdapter mAdapter;
	/**
	 * The item handed to the callback; it stays null when no id matches or the list is empty.
	 */
	HouseInfo selectHouseInspectInfo;
	ListView mListView;

	public BatchRadioDialog(Context context, int theme, List<HouseInfo> mInfos,
			Integer selectId, String title, SelectCallback<HouseInfo> dialogCallback) {
		super(context, theme);

		mContext = context;
		// This replaces the empty list that the field initializer assigned before the constructor
		// body ran.
		this.mInfos = mInfos;
		mTitle = title;
		mSelectId = selectId;
		mDialogCallback = dialogCallback;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.radio_popwindow);

		mInflater = LayoutInflater.from(context);

		// The initial selection is set before the adapter exists, so the first bind already shows
		// it.
		setTaskSelected();

		mListView = (ListView) findViewById(R.id.list_item);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.v(TAG, "OnItem..........position---->" + position);
				// Tapping a row that is already selected does nothing. Otherwise, with three rows,
				// tapping row 2 leaves the flags false, false, true, and that row becomes the
				// selected item.
				if (!mInfos.get(position).isSelectFlag()) {
					mInfos.get(position).setSelectFlag(true);
					for (int j = 0; j < mInfos.size(); j++) {
						if (j != position) {
							mInfos.get(j).setSelectFlag(false);
						} else {
							selectHouseInspectInfo = mInfos.get(j);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);

		mConfirm = (TextView) findViewById(R.id.tv_confirm_con);
		mConfirm.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.tv_pop_title);
		mTitleView.setText(mTitle);

		super.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});

		super.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// A list taller than the cap is fixed at the cap height so that it scrolls; this
				// assumes its parent is a RelativeLayout.
				if (mListView.getHeight() > mListViewMaxHeight) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListView
							.getLayoutParams();
					layoutParams.height = mListViewMaxHeight;
					mListView.setLayoutParams(layoutParams);
				}
			}
		});
	}
	
	/**
	 * This constructor only calls super, so none of the content, selection or callback fields are
	 * set.
	 */
	public BatchRadioDialog(Context context, List<MeterReadTask> mList,
			Handler handler) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager windowManager = getWindow().getWindowManager();
		// For example, a 1080x1920 display gives a width of 918 and a list cap of 960, while the
		// window height wraps its content.
		int width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.85);
		int height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.5);
		mListViewMaxHeight = height;
		getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	}

	List<HouseInfo> mInfos = new ArrayList<HouseInfo>();

	private void setTaskSelected() {
		if (mSelectId != null) {
			for (HouseInfo info : mInfos) {
				// Ids are compared by int value; when nothing matches, no row is selected.
				if (info.getId().intValue() == mSelectId.intValue()) {
					info.setSelectFlag(true);
					selectHouseInspectInfo = info;
					break;
				}
			}
		} else {
			// Without an id, the first item is selected; an empty list leaves the selection null.
			if (mInfos.size() > 0) {
				mInfos.get(0).setSelectFlag(true);
				selectHouseInspectInfo = mInfos.get(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm_con:
			// The dialog closes first, and then the callback receives the current selection, which
			// may be null.
			dismiss();
			mDialogCallback.onSelected(selectHouseInspectInfo);
			break;

		default:
			break;
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public HouseInfo getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused but hold no cached views, so findViewById runs on every bind.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.radio_list_popwindow, null);
			}

			TextView textview = (TextView) convertView.findViewById(R.id.tv_radio_name);
			ImageView iconview = (ImageView) convertView.findViewById(R.id.iv_radio_state);

			HouseInfo task = mInfos.get(position);
			textview.setText(task.getName());

			// The icon follows the item's flag, so notifyDataSetChanged after a tap redraws every
			// row's state.
			if (task.isSelectFlag()) {
				iconview.setBackgroundResource(R.drawable.icon_check);
			} else {
				iconview.setBackgroundResource(R.drawable.icon_no_check);
			}

			return convertView;
		}
	}

}
