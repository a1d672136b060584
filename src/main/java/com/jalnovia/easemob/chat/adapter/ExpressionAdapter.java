/*
 * Shows each entry of a list of drawable names as an image cell, resolving the drawable by name
 * each time a cell is bound, so list order is grid order.
 */
package com.jalnovia.easemob.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情面板的适配器：每项是表情图片的资源名（最后一项为删除键delete_expression）
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, List<String> names) {
		// Layout resource 0 is passed because getView builds its own ImageView rather than
		// inflating one.
		super(context, 0, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
		// getIdentifier returns 0 when no drawable has that name.
		imageView.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName()));
		return imageView;
	}
}
