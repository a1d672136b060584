/*
 * Lays out appraisal items two per row as radio buttons inside a LinearLayout. addImpression
 * rebuilds every row from a new list, using the display or edit row builder according to the flag
 * set by setEditable, so that flag must be set first. In display mode the buttons are not
 * clickable and show each item's total, with the higher total checked. In edit mode each button
 * carries its item as a tag and is kept in views, which getCheckedList scans for the ids of
 * checked items.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import com.jalnovia.skycover.R;

import unnamed.AppraiseCountItem;

public class ImpressionView extends LinearLayout{
	
	private Context context;
	
	/**
	 * Keeps its previous value when addImpression receives a null or empty list.
	 */
	private int appraiseCount;
	
	private boolean isEditable;
	
	private LayoutInflater inflater;
	
	private List<AppraiseCountItem> appraiseinfo;
	
	private List<Integer> checkedList;
	
	/**
	 * Filled only by edit-mode rows; each row adds both buttons, including a hidden right one.
	 */
	private List<RadioButton> views=new ArrayList<RadioButton>();

	public ImpressionView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
				
	}



	public void addImpression(List<AppraiseCountItem> appraiseinfo){
		// Old rows are dropped, and the views list is cleared of buttons from earlier edit-mode calls.
		this.removeAllViews();
		views.clear();
		this.appraiseinfo = appraiseinfo;
		int jumpCount=0;
		if(this.appraiseinfo!=null && !this.appraiseinfo.isEmpty()){
			appraiseCount=this.appraiseinfo.size();
			// Rows are the item count divided by two, rounded up: 5 items give 2 plus 1, so 3
			// rows.
			jumpCount=appraiseCount/2;
			int remainder=appraiseCount%2;
			jumpCount+=(remainder==0)?0:1;			
		}	
		for(int index=0;index<jumpCount;index++){
			// Each row is freshly inflated, since no view is passed for reuse.
			this.addView(isEditable?this.getEditView(index, null):this.getView(index, null));
		}
	}

	
	/**
	 * 点评界面选择
	 */
	private View getView(int position,View view){
		AppraiseCountItem item;
		int length=appraiseinfo.size();
		if(view==null){
			view=inflater.inflate(R.layout.impression_view_item, null);
		}
		RadioButton rbtn_left=(RadioButton) view.findViewById(R.id.impression_view_item_left);
		RadioButton rbtn_right=(RadioButton) view.findViewById(R.id.impression_view_item_right);
		
		rbtn_left.setClickable(false);
		rbtn_right.setClickable(false);
		// Row index maps to an item pair: row 2 holds items 4 and 5.
		int right_pos=position*2+1;
		int left_pos=right_pos-1;
		// When both items exist, the higher total is checked and a tie goes to the left, so totals
		// 3 and 7 check the right button; a last row with one item checks the left button and
		// hides the right.
		if(right_pos<length){
			if(appraiseinfo.get(left_pos).getTotal()<appraiseinfo.get(right_pos).getTotal()){
				rbtn_right.setChecked(true);
			}else{
				rbtn_left.setChecked(true);
			}
			
			item=appraiseinfo.get(right_pos);
			rbtn_right.setText(item.getContent()+" "+item.getTotal());
		}else{
			rbtn_left.setChecked(true);
			rbtn_right.setVisibility(View.GONE);
		}
		item=appraiseinfo.get(left_pos);
		rbtn_left.setText(item.getContent()+" "+item.getTotal());
		return view;
	}
	
	/**
	 * 编辑选择
	 */
	private View getEditView(int position,View view){
		AppraiseCountItem item;
		int length=appraiseinfo.size();
		if(view==null){
			view=inflater.inflate(R.layout.impression_view_item, null);
		}
		RadioButton rbtn_left=(RadioButton) view.findViewById(R.id.impression_view_item_left);
		RadioButton rbtn_right=(RadioButton) view.findViewById(R.id.impression_view_item_right);
		rbtn_left.setBackgroundResource(R.drawable.selector_checkbox_appraise);
		rbtn_right.setBackgroundResource(R.drawable.selector_checkbox_appraise);
		
		views.add(rbtn_left);
		views.add(rbtn_right);
		
		int right_pos=position*2+1;
		int left_pos=right_pos-1;
		if(right_pos<length){
			item=appraiseinfo.get(right_pos);
			rbtn_right.setText(item.getContent());
			rbtn_right.setTag(item);
		}else{
			rbtn_right.setVisibility(View.GONE);
		}
		item=appraiseinfo.get(left_pos);
		rbtn_left.setText(item.getContent());
		rbtn_left.setTag(item);
		return view;
	}
	

	public void setEditable(boolean isEditable){
		this.isEditable=isEditable;
	}
	
	public int getAppraiseCount(){
		return appraiseCount;
	}
	
	/**
	 * Builds a new list on each call from the current edit-mode buttons.
	 */
	public List<Integer> getCheckedList(){
		checkedList=new ArrayList<Integer>();
		for(RadioButton btn : views){
			if(btn.isChecked()){
				AppraiseCountItem item=(AppraiseCountItem) btn.getTag();
				checkedList.add(item.getId());
			}
		}
		return checkedList;
	}

}
