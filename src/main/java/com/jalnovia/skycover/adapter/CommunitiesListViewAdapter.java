/*
 * Lists communities (CellInfo) through the generic BaseAdapter, which supplies the item list and
 * context. getView inflates community_list_item only for a new row and keeps the name and count
 * views in a holder tagged on that view. Recycled rows get their views back from the tag and are
 * simply rebound.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.CellInfo;
import unnamed.CommunityViewHolder;

/*
 * 小区列表适配器
 */
public class CommunitiesListViewAdapter extends BaseAdapter<CellInfo> {

	public CommunitiesListViewAdapter(Context context, List<CellInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellInfo info = this.getItems().get(position);
		CommunityViewHolder holder = null;
		if (convertView == null) {
			holder = new CommunityViewHolder(this);
			convertView = View.inflate(context,
					R.layout.community_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.communityList_item_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.communityList_item_count);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(info.cellname);
		// The view held as the count view is given celladdr, so this row's second line shows the
		// address.
		holder.countView.setText(info.celladdr);
		return convertView;
	}
}
