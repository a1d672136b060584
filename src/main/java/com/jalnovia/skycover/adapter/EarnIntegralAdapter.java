/*
 * Shows points-history rows (IntegralRecord) with amount, source and time. Records are appended by
 * addItems or removed by clearItems, and both trigger a redraw. The constructor's type only alters
 * how earned amounts are prefixed. Row views come from ViewFinder's per-view cache instead of a
 * holder class.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntegralRecord;
import unnamed.ViewFinder;

/**
 * 赚取积分和消耗积分数据适配器的实现类
 */
public class EarnIntegralAdapter extends android.widget.BaseAdapter {
	
	/**
	 * Compared only with 4. That value drops the "+" prefix for earned points.
	 */
	private int type;
	private LayoutInflater inflater;
	private List<IntegralRecord> items;

	// 初始化ListView布局以及创建一个用于存储选项卡的数据列表
	public EarnIntegralAdapter(Context context, int type) {
		this.type = type;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<IntegralRecord>();
	}


	// 返回选项卡的总数 
	@Override
	public int getCount() {
		return this.items.size();
	}

	// 返回指定Item对应的item对象
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	// 加载ListView的布局选项卡定义,以及定义需要使用的view控件
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final IntegralRecord integralRecord = this.items.get(position);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.my_integral_item, null);
		// ViewFinder.findViewCached replaces the holder pattern. Lookups are cached against
		// convertView, so recycled rows skip findViewById.
		TextView integralData = (TextView) ViewFinder.findViewCached(convertView, R.id.integral_data);
		TextView integralSource = (TextView) ViewFinder.findViewCached(convertView, R.id.integral_source);
		TextView integralTime = (TextView) ViewFinder.findViewCached(convertView, R.id.integral_time);
		
		String changeType = integralRecord.getChangeType();
		// A null or empty changeType leaves the amount view's text and colour unset for this bind.
		if (changeType != null && !"".equals(changeType)) {
			// "1" counts as earned and is shown pink. For example, amount 20 gives "+  20", or "
			// 20" when type is 4. Any other non-empty value counts as spent and is shown blue as
			// "-   20".
			if (changeType.equals("1")) {
				integralData.setTextColor(Color.parseColor("#f77c91"));
				if(type == 4){
					integralData.setText(String.format("    %s", integralRecord.getIntegralData()));
				}else{
					integralData.setText(String.format("+  %s", integralRecord.getIntegralData()));
				}
			}else {
				integralData.setTextColor(Color.parseColor("#6eaeee"));
				integralData.setText(String.format("-   %s", integralRecord.getIntegralData()));
			}
		}
		
		integralSource.setText(integralRecord.getIntegralSource());
		integralTime.setText(integralRecord.getGetTime());
		return convertView;
	}

	public void addItems(List<IntegralRecord> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}
}
