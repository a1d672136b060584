/*
 * Renders each SecondLevelType as a centred black TextView built in code, highlighted when the
 * item reports isSelected. It keeps a reference to the ConvenienceDropPopMenuListAdapter passed to
 * its constructor.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.SecondLevelType;

/**
 * 二级适配器
 */
public class ConvenienceSubGridAdapter extends BaseAdapter<SecondLevelType> {
	
	
	/**
	 * Inside getView this field is shadowed by the ViewGroup parameter of the same name, so code
	 * there must write this.parent to reach the adapter.
	 */
	final ConvenienceDropPopMenuListAdapter parent;
	
	public ConvenienceSubGridAdapter(ConvenienceDropPopMenuListAdapter dropPopMenuListAdapter,
			Context context, List<SecondLevelType> items) {
		super(context, items);
		parent = dropPopMenuListAdapter;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondLevelType item = this.getItems().get(position);

		// convertView is reused as a TextView. This holds because this getView only ever returns
		// TextViews.
		TextView textView = (TextView) (convertView == null ? (new TextView(context))
				: convertView);
		// Both branches set a background, so a recycled view never keeps the highlight of its
		// previous item.
		if (item.isSelected())
			textView.setBackgroundResource(R.drawable.round_button_cornerless_background_highlight);
		else
			textView.setBackgroundResource(R.drawable.round_button_cornerless_background);
		textView.setText(item.getSecondLevelName());
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
