/*
 * Binds second-level convenience categories to grid cells, each showing an icon and a name. A cell
 * is inflated and wired once, and its SelectableItemHolder is kept in the tag. Every bind stores
 * the bound SecondLevelType in the holder, so code holding the cell view can read back which
 * category it shows.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.SecondLevelType;
import unnamed.SelectableItemHolder;

public class ConvenientHomeSubGridAdapter extends BaseAdapter<SecondLevelType> {
	
	public ConvenientHomeSubGridAdapter(Context context,
			List<SecondLevelType> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableItemHolder holder = null;
		if (convertView == null) {
			holder = new SelectableItemHolder();
			convertView = inflateView(R.layout.convienent_second_class);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.waterdisconvenient_edit_chooser_new_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.waterdisconvenient_edit_chooser_new_text);
			convertView.setTag(holder);
		} else {
			holder = (SelectableItemHolder) convertView.getTag();
		}
		SecondLevelType info = this.getItems().get(position);
		
		holder.iconView.setImageResource(info.getResId());
		holder.titleView.setText(info.getSecondLevelName());
		// Reassigned on every bind, so a recycled cell never reports the category it showed
		// before.
		holder.item = info;
		return convertView;
	}
}
