/*
 * Supplies one image view per address in the list given to the constructor. Each image loads
 * asynchronously, with the detail placeholder shown until it arrives.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.AsyncImageLoader;

public class ImageAdapter extends BaseAdapter<String> {

	private LayoutInflater mInflater;

	public ImageAdapter(Context context, List<String> data) {
		super(context, data);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new page is inflated on every call and convertView is not used.
		View view = mInflater.inflate(R.layout.view_pager_item, null);
		ImageView image = (ImageView) view.findViewById(2131428454);
		AsyncImageLoader.displayImageWithStub(image, getItems().get(position),
				R.drawable.bg_goods_detail, true, true);
		return view;
	}

}
