/*
 * Shows a user's complaint and consultation entries. replaceItems swaps the whole list and
 * redraws. getView fills a cached RowViewHolder from the UserCommentInfo at that position. It
 * splits indbTime_new into a title and an optional subtitle. It then uses flag to choose between
 * an orange dot with normal text and a grey dot with grey text.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RowViewHolder;
import unnamed.UserCommentInfo;

/**
 * 用户投诉咨询界面适配器
 */
public class ConsultingAdapter extends android.widget.BaseAdapter {
	
	private static final String TAG = ConsultingAdapter.class.getSimpleName();
	private List<UserCommentInfo> items = null;
	private LayoutInflater inflater;
	private Context context;

	public ConsultingAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<UserCommentInfo>();
	}

	/**
	 * Clears before copying, so the adapter's list holds exactly the given offers after each call.
	 */
	public void replaceItems(List<UserCommentInfo> offers) {
		this.items.clear();
		this.items.addAll(offers);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public UserCommentInfo getRecord(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
		if (convertView == null) {
			holder = new RowViewHolder();
			convertView = inflater.inflate(R.layout.complain_list_item, null);
			RowViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.complain_list_item_title));
			RowViewHolder.setSubtitleView(holder, (TextView) convertView.findViewById(R.id.complain_list_item_subtitle));
			RowViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.complain_list_item_time));
			RowViewHolder.setIconView(holder, (ImageView) convertView.findViewById(R.id.complain_list_item_icon));
			RowViewHolder.setRowLayout(holder, (RelativeLayout) convertView.findViewById(R.id.complain_list_item_layout));
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		UserCommentInfo offer = this.items.get(position);
		// The view held as the time view receives the entry's content. The time value feeds the
		// title and subtitle below.
		RowViewHolder.getTimeView(holder).setText(offer.content);
		
		String indbTime_new = offer.indbTime_new;
		// Example: "Today\n10:30" splits into ["Today", "10:30"], giving the title "Today" and the
		// subtitle "10:30". With no newline, only the title is set.
		String[] strs = indbTime_new.split("\n");
		// substring from 0 to the full length returns the whole first segment unchanged.
		String title = strs[0].substring(0, strs[0].length());
		RowViewHolder.getTitleView(holder).setText(title);
		if(strs.length>1){
			RowViewHolder.getSubtitleView(holder).setText(strs[1]);
		}
		
		String flag = offer.flag;
		// Only the exact string "0" gets the orange dot and the normal font colour. Any other
		// value gets the grey dot and grey #adadad text.
		if(flag.equals("0")){
			RowViewHolder.getIconView(holder).setBackgroundResource(R.drawable.dot_orange);
			RowViewHolder.getTimeView(holder).setTextColor(context.getResources().getColor(R.color.font_text));
		}else{
			RowViewHolder.getIconView(holder).setBackgroundResource(R.drawable.dot_grey);
			RowViewHolder.getTimeView(holder).setTextColor(Color.parseColor("#adadad"));
		}
		return convertView;
	}

}
