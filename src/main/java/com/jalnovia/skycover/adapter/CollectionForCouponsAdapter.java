/*
 * Lists coupons in the image_list_item row, keeping a holder object in the row's tag so recycled
 * rows skip the view lookups. The coupon list starts empty and coupons are added one at a time,
 * each addition followed by a refresh. Each bind writes the cover image, a two-colour title and a
 * styled expiry line. It also hides the price and date fields that this layout carries.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponCollection;
import unnamed.ImageUtils;
import unnamed.ListItemViews;

/**
 * Adapter for showing coupons
 *
 */
public class CollectionForCouponsAdapter extends android.widget.BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CouponCollection> coupons;
	
	public CollectionForCouponsAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.coupons = new ArrayList<CouponCollection>();
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}
	
	public CouponCollection getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemViews listItemViews;
        // The lookups happen once per inflated row. The holder is stored as the tag and read back
        // whenever the row is recycled.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.image_list_item, null);
            listItemViews = new ListItemViews();
            ListItemViews.setCoverImage(listItemViews, (ImageView)convertView.findViewById(R.id.coupon_cover_imageview));
    		ListItemViews.setIconImage(listItemViews, (ImageView)convertView.findViewById(R.id.coupon_icon_imageview));
            ListItemViews.setTitleText(listItemViews, (TextView)convertView.findViewById(R.id.coupon_title_textview));
            ListItemViews.setSubtitleText(listItemViews, (TextView)convertView.findViewById(R.id.coupon_subtitle_textview));
            ListItemViews.setPriceText(listItemViews, (TextView)convertView.findViewById(R.id.coupon_price_textview));
            ListItemViews.setDateText(listItemViews, (TextView)convertView.findViewById(R.id.coupon_date_textview));
            convertView.setTag(listItemViews);
        } else {
        	listItemViews = (ListItemViews)convertView.getTag();
        }
        
        // Loading is skipped when the logo URL is null, and the cover view then gets no new image
        // in this bind.
        if (coupons.get(position).getLogoImgUrl() != null) {
        	ImageUtils.displayImage2(ListItemViews.getCoverImage(listItemViews), coupons.get(position).getLogoImgUrl(), true, true);
        }
        // Builds HTML with the title in brackets in black, followed by the description in grey.
        // For example, title A and description B read [A]B.
        ListItemViews.getTitleText(listItemViews).setText(Html.fromHtml("<font color=black>[" + coupons.get(position).getTitle()+"]"
    			+"</font><font color=#909090>"+coupons.get(position).getDescription()+"</font>"));
        ListItemViews.getSubtitleText(listItemViews).setTextColor(Color.parseColor("#00B7D4"));
		// setTextSize with a single argument uses scaled pixels, so this sets 16sp.
		ListItemViews.getSubtitleText(listItemViews).setTextSize(16);
		// A fixed prefix is placed before the raw expiration date string.
		ListItemViews.getSubtitleText(listItemViews).setText("截止至" + coupons.get(position).getExpirationDate());
        // INVISIBLE keeps the space these views take in the layout, unlike GONE.
        ListItemViews.getPriceText(listItemViews).setVisibility(View.INVISIBLE);
        ListItemViews.getDateText(listItemViews).setVisibility(View.INVISIBLE);
		return convertView;
	}
	
	/**
	 * Each call refreshes the list, so adding many coupons triggers one refresh per coupon.
	 */
	public void addCoupon(CouponCollection coupon) {
	    this.coupons.add(coupon);
	    notifyDataSetChanged();
	}
	
	public void clearCoupons() {
	    this.coupons.clear();
	    notifyDataSetChanged();
	}

}
