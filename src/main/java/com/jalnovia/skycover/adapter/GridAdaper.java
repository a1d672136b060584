/*
 * Fills grid cells for second-level goods categories. It builds on the project's generic
 * BaseAdapter, which receives the list through the constructor and returns it from getItems.
 * getView inflates a category cell only when none is available to reuse, keeps its image and title
 * views in a GridItemHolder tag, and sets each cell's image from the type's resource id and its
 * label from the type's name.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.GridItemHolder;
import unnamed.SecondLevelType;

public class GridAdaper extends BaseAdapter<SecondLevelType> {

	private Context mContext;

	public GridAdaper(Context context, List<SecondLevelType> objects) {
		super(context, objects);
		mContext = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SecondLevelType type = getItems().get(position);
		GridItemHolder holder = null;

		if (convertView == null) {
			holder = new GridItemHolder(this);

			convertView = View.inflate(mContext,
					R.layout.gridview_item_goods_category, null);
			holder.image = (ImageView) convertView
					.findViewById(2131428454);
			holder.title = (TextView) convertView
					.findViewById(R.id.txt_goods_type_label);

			convertView.setTag(holder);

		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// The picture comes from a local resource id, so it is set synchronously with no
		// placeholder.
		holder.image.setImageResource(type.getResId());
		holder.title.setText(type.getSecondLevelName());

		return convertView;
	}

}
