/*
 * Lists group-buy offers in the image_list_item row, keeping an ImageListItemViews holder in the
 * row's tag. Each bind shows the cover image, a bracketed title with a grey description, the
 * current price, the list price struck through and a purchase count line. The offer list starts
 * empty. addGroupBuy appends one offer and clearGroupBuys empties the list, and each is followed
 * by a refresh.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupBuyInfo;
import unnamed.ImageListItemViews;
import unnamed.ImageUtils;

/**
 * Adapter for showing group buy info
 *
 */
public class CollectionForGroupAdapter extends android.widget.BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<GroupBuyInfo> groupBuys;
	
	public CollectionForGroupAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupBuys = new ArrayList<GroupBuyInfo>();
	}
	
	@Override
	public int getCount() {
		return groupBuys.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroupBuy(position);
	}
	
	public GroupBuyInfo getGroupBuy(int position) {
		return groupBuys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageListItemViews imageListItemViews;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the holder
        // stored in their tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.image_list_item, null);
            imageListItemViews = new ImageListItemViews();
            ImageListItemViews.setCoverImage(imageListItemViews, (ImageView)convertView.findViewById(R.id.coupon_cover_imageview));
    		ImageListItemViews.setIconImage(imageListItemViews, (ImageView)convertView.findViewById(R.id.coupon_icon_imageview));
            ImageListItemViews.setTitleText(imageListItemViews, (TextView)convertView.findViewById(R.id.coupon_title_textview));
            ImageListItemViews.setSubtitleText(imageListItemViews, (TextView)convertView.findViewById(R.id.coupon_subtitle_textview));
            ImageListItemViews.setPriceText(imageListItemViews, (TextView)convertView.findViewById(R.id.coupon_price_textview));
            ImageListItemViews.setDateText(imageListItemViews, (TextView)convertView.findViewById(R.id.coupon_date_textview));
            convertView.setTag(imageListItemViews);
        } else {
        	imageListItemViews = (ImageListItemViews)convertView.getTag();
        }
        
        // Only a non-null getsImageUrl value starts a load. Otherwise the cover view is left as it
        // is.
        if (groupBuys.get(position).getsImageUrl() != null) {
        	ImageUtils.displayImage2(ImageListItemViews.getCoverImage(imageListItemViews), groupBuys.get(position).getsImageUrl(), true, true);
        }
        // The title sits in brackets in black and the description follows in grey, both rendered
        // through Html.fromHtml.
        ImageListItemViews.getTitleText(imageListItemViews).setText(Html.fromHtml("<font color=black>[" + groupBuys.get(position).getTitle()+"]"
    			+"</font><font color=#909090>"+groupBuys.get(position).getDescription()+"</font>"));
		// The current price goes in the subtitle and the list price in the price field, each after
		// the ￥ sign. For example, 9.9 shows as ￥9.9.
		ImageListItemViews.getSubtitleText(imageListItemViews).setText("￥" + groupBuys.get(position).getCurrentPrice());
		ImageListItemViews.getPriceText(imageListItemViews).setText("￥" + groupBuys.get(position).getListPrice());
        // The strike-through is set on the TextView's own Paint, so it stays on that view across
        // rebinds.
        ImageListItemViews.getPriceText(imageListItemViews).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   // 中划线
        // Fixed words surround the purchase count. For example, a count of 12 places 12 between
        // them.
        ImageListItemViews.getDateText(imageListItemViews).setText("已有" + groupBuys.get(position).getPurchaseCount() + "人购买");
		return convertView;
	}
	
	/**
	 * Appends one offer and refreshes at once, with no check for duplicates.
	 */
	public void addGroupBuy(GroupBuyInfo groupBuy) {
	    this.groupBuys.add(groupBuy);
	    notifyDataSetChanged();
	}
	
	public void clearGroupBuys() {
	    this.groupBuys.clear();
	    notifyDataSetChanged();
	}

}
