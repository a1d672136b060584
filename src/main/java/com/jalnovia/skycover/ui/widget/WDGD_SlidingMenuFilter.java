/*
 * Builds a filter panel with a text field and a grid of six fixed work-order statuses, each mapped
 * to a code from "1" to "6". Tapping a grid cell toggles its check icon and adds or removes that
 * status code in the shared list. The clear button empties both the list and the text. Confirm
 * sends the text, or "null" when empty, as the only key of a map whose value is that list. The
 * adapter reads the same list when it binds cells, so the checkmarks always follow the selection,
 * and setOnConfirmListener must be called before confirm is tapped.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.BackButton;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ConfirmCallback;

public class WDGD_SlidingMenuFilter extends LinearLayout{

	Context mContext;
	LayoutInflater layoutInflater;
	myAdapter mAdapter;
	
	private GridView gridview;
	EditTextWithDelete et_filter_content;
	/**
	 * Grid labels in display order; each one needs a key in itemMap so that a tap stores a code
	 * rather than null.
	 */
	String[] item = {"报修中","已派单","挂起","维修中","完工","已回访"};
	private TextView title;
	
	/**
	 * Maps each label to its status code, for example "完工" to "5"; it is filled by initData.
	 */
	Map<String, String> itemMap = new HashMap<>();
	
	/**
	 * Cleared and refilled with exactly one entry on each confirm.
	 */
	Map<String,List<String>> map = new HashMap<>();
	/**
	 * Status codes of the checked cells, in tap order; the tap handler, the clear button, the
	 * confirm handler and the adapter all share this list.
	 */
	List<String> list = new ArrayList<>();
	
	ConfirmCallback onConfirmListener;
	
	public WDGD_SlidingMenuFilter(Context context) {
		super(context);
		mContext = context;
		initView();
		initData();
	}

	private void initData() {
		itemMap.put("报修中", "1");
		itemMap.put("已派单", "2");
		itemMap.put("挂起", "3");
		itemMap.put("维修中", "4");
		itemMap.put("完工", "5");
		itemMap.put("已回访", "6");
	}
	
	public void setOnConfirmListener(ConfirmCallback confirm){
		onConfirmListener = confirm;
	}

	private void initView() {
		setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.wdgd_choose_sliding, null);
		BackButton back = (BackButton) view.findViewById(R.id.btn_back);
		back.setVisibility(View.GONE);
		
		title = (TextView) view.findViewById(R.id.title);
		title.setText("筛选");
		final Button right = (Button) view.findViewById(R.id.btn_right);
		right.setText("清空条件");
		// Removing the background makes the button show as plain text.
		right.setBackgroundDrawable(null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) right.getLayoutParams();
		params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		right.setLayoutParams(params);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the list and then notifying the adapter makes getView hide every
				// checkmark, because visibility is derived from the list.
				list.clear();
				et_filter_content.setText("");
				mAdapter.notifyDataSetChanged();
			}
		});

		et_filter_content = (EditTextWithDelete) view
				.findViewById(R.id.et_filter_content);
		et_filter_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the keyboard as soon as the text field loses focus.
				if (!hasFocus) {
					closeInputMethod();
				}
			}
		});

		gridview = (GridView) view.findViewById(R.id.gridview_top);
		// A transparent selector leaves the check icon as the only visible sign of a selection.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new myAdapter();
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String str = (String) parent.getItemAtPosition(position);
				ImageView check = (ImageView) view.findViewById(R.id.iv_check);
				// The tapped cell's icon decides the action: tapping "挂起" once adds "3", and
				// tapping it again removes "3" through the remove(Object) overload.
				if(check.getVisibility() == View.INVISIBLE){
					check.setVisibility(View.VISIBLE);
					list.add(itemMap.get(str));
				}else{
					check.setVisibility(View.INVISIBLE);
					list.remove(itemMap.get(str));
				}
			}
		});

		View confirm = view.findViewById(R.id.confirm);
		confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = et_filter_content.getText().toString();
				// Empty text becomes the literal key "null", so the receiver always gets a
				// non-empty key.
				if(content.equals(""))
					content = "null";
				
				map.clear();
				// The callback receives the live list, not a copy, so later taps or a clear change
				// what it holds.
				map.put(content, list);
				onConfirmListener.onConfirm(map);
			}
		});
		
		addView(view);
	}

	final void closeInputMethod() {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					et_filter_content.getWindowToken(), 2);
		}
	}

	/**
	 * Backs the grid with the fixed item array, using the position as the id.
	 */
	class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return item.length;
		}

		@Override
		public String getItem(int position) {
			return item[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder;
			// Each cell is inflated only once, and its views are cached in a holder on the tag for
			// reuse.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.gridview_item,
						null);
				holder = new GridViewHolder();
				holder.sortName = (TextView) convertView
						.findViewById(R.id.sort_name);
				holder.check = (ImageView) convertView
						.findViewById(R.id.iv_check);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}

			holder.sortName.setText(item[position]);
			AppUtils.adjustTextSize(mContext, holder.sortName, 15);
			// Every bind shows the row's checkmark from the list field, where the selection lives.
			holder.check.setVisibility(list.contains(itemMap.get(item[position])) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}

	public class GridViewHolder{
		TextView sortName;
		ImageView check;
	}
	
	/**
	 * Replaces the "筛选" title set in initView; it works at any time after construction.
	 */
	public void setFilterTitle(String text){
		title.setText(text);
	}
}
