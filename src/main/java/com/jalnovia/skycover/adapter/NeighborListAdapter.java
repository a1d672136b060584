/*
 * Lists neighbors, each row showing a round avatar, the user name and an interest line. It builds
 * on the generic BaseAdapter, using its item list and inflateView helper, and caches row views in
 * a holder stored as the row's tag. The avatar is requested by adding a "mini_" prefix to the
 * item's head-image path.
 */
package com.jalnovia.skycover.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.CircularImage;

import unnamed.ContactViewHolder;
import unnamed.ImageUtils;
import unnamed.NeighborItem;

@SuppressWarnings("rawtypes")
public class NeighborListAdapter extends BaseAdapter<NeighborItem> {

	/**
	 * Passes null for both base constructor arguments, so the item list and context come from
	 * whatever the base class does with them.
	 */
	protected NeighborListAdapter() {
		super(null, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast is needed because getItems is used through the raw base type.
		NeighborItem item = (NeighborItem) getItems().get(position);
		ContactViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ContactViewHolder();
			convertView = inflateView(R.layout.neighbor_list_item);

			viewHolder.avatar = (CircularImage) convertView
					.findViewById(R.id.neighborList_imageView_logo);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_fav_address);
			viewHolder.numberText = (TextView) convertView
					.findViewById(R.id.item_orders_tv_item_count);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ContactViewHolder) convertView.getTag();

		viewHolder.numberText.setText(item.getInterest());
		viewHolder.nameText.setText(item.getUserName());

		// The "mini_" prefix is placed before the head-image path in the request to the image
		// endpoint.
		ImageUtils.displayImage2(viewHolder.avatar, "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_" + item.getHeadimg(), true, true);
		return convertView;
	}
}
