/*
 * Backs a list of menu entries, each shown as an icon and a name taken from a BannerItem. The list
 * starts empty and grows only through addItems, which appends and then tells the attached view to
 * redraw. getView reads from the same list by position and reuses a recycled row view when one is
 * given.
 */
package com.jalnovia.easemob.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.easemob.chat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerItem;
import unnamed.ChatImageUtils;
import unnamed.ChatViewFinder;

public class GuideMenuAdapter extends BaseAdapter {
	private static final String TAG = GuideMenuAdapter.class.getSimpleName();

	private Context context;
	
	private LayoutInflater inflater;

	private List<BannerItem> items;

	public GuideMenuAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts empty, so getCount is 0 until addItems is called.
		this.items = new ArrayList<BannerItem>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BannerItem item = (BannerItem) items.get(position);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.dialog_guide_menu_item,
					null);
		}
		
		ImageView menuIcon = ChatViewFinder.findView(convertView,
				R.id.dialog_guide_listitem_icon);
		TextView menuName = ChatViewFinder.findView(convertView,
				R.id.dialog_guide_listitem_name);

		menuName.setText(item.templetName);
		
		ChatImageUtils.loadImage(context, menuIcon, item.templetPicture);
		return convertView;
	}

	/**
	 * Appends rather than replaces, so passing the same list twice shows each entry twice;
	 * notifyDataSetChanged makes the view call getCount and getView again.
	 */
	public void addItems(List<BannerItem> data) {
		items.addAll(data);
		Log.v(TAG, "mData.size----->" + items.size());
		notifyDataSetChanged();
	}
}
