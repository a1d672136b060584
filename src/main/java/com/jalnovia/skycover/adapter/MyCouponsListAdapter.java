/*
 * Shows the user's coupons as a growable list. addCoupons appends a page of coupons and clear
 * empties the list; both trigger a redraw. Each row shows the amount, name, an optional
 * minimum-order line, the expiry time and the type name. The container background is picked from
 * the publish type. Row views are cached in a holder kept in the row's tag.
 */
package com.jalnovia.skycover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Coupon;
import unnamed.MyCouponViewHolder;

public class MyCouponsListAdapter extends android.widget.BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Backing list; starts empty and only ever grows through addCoupons or is emptied by clear.
	 */
	List<Coupon> coupons = new ArrayList<Coupon>();

	public MyCouponsListAdapter(Context context) {
		super();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Coupon coupon = coupons.get(position);
		MyCouponViewHolder viewHolder;
		// New rows are inflated and their six child views captured in the holder; recycled rows
		// reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_coupon_item, null);
			viewHolder = new MyCouponViewHolder();
			MyCouponViewHolder.setContainer(viewHolder, (LinearLayout) convertView
					.findViewById(R.id.my_coupons_item_container));
			MyCouponViewHolder.setTitleText(viewHolder, (TextView) convertView
					.findViewById(R.id.my_coupon_item_title));
			MyCouponViewHolder.setPriceText(viewHolder, (TextView) convertView
					.findViewById(R.id.my_coupon_item_text1));
			MyCouponViewHolder.setDateText(viewHolder, (TextView) convertView
					.findViewById(R.id.my_coupon_item_text2));
			MyCouponViewHolder.setStatusText(viewHolder, (TextView) convertView
					.findViewById(R.id.my_coupon_item_text3));
			MyCouponViewHolder.setAmountText(viewHolder, (TextView) convertView
					.findViewById(R.id.my_coupon_item_text4));
			convertView.setTag(viewHolder);
		} else
			viewHolder = (MyCouponViewHolder) convertView.getTag();

		// The view named title shows the formatted coupon money, and the view named price shows
		// the coupon name.
		MyCouponViewHolder.getTitleText(viewHolder).setText(
				AppUtils.formatPriceInteger(coupon.getCouponMoney()));
		MyCouponViewHolder.getPriceText(viewHolder).setText(coupon.getCouponName());

		// With no order limit, the date line is hidden. Otherwise it is made visible again, since
		// a recycled row may have hidden it, and shows the minimum spend formatted as an integer
		// price.
		if (coupon.getOrderLimit() == null) {
			MyCouponViewHolder.getDateText(viewHolder).setVisibility(View.GONE);
		} else {
			MyCouponViewHolder.getDateText(viewHolder).setVisibility(View.VISIBLE);
			MyCouponViewHolder.getDateText(viewHolder).setText(
					String.format("使用要求：满%s元可以使用",
							AppUtils.formatPriceInteger(coupon.getOrderLimit())));
		}

		MyCouponViewHolder.getStatusText(viewHolder).setText("过期时间：" + coupon.getEndTime());
		MyCouponViewHolder.getAmountText(viewHolder).setText(coupon.getPublishTypeName());

		String publishType = coupon.getPublishType();
		// Publish types "1", "2" and "3" each choose a background. A null value or any other value
		// skips the setBackgroundResource call.
		if (publishType != null) {
			if (publishType.equals("1")) {
				MyCouponViewHolder.getContainer(viewHolder).setBackgroundResource(
						R.drawable.bg_couponcontainer_regular);
			} else if (publishType.equals("2")) {
				MyCouponViewHolder.getContainer(viewHolder).setBackgroundResource(
						R.drawable.bg_couponcontainer_festival);
			} else if (publishType.equals("3")) {
				MyCouponViewHolder.getContainer(viewHolder).setBackgroundResource(
						R.drawable.bg_couponcontainer_activity);
			}
		}

		return convertView;
	}

	/**
	 * Appends rather than replaces, so repeated calls build one list page by page.
	 */
	public void addCoupons(List<Coupon> coupons) {
		this.coupons.addAll(coupons);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list, for example before a fresh load, and redraws.
	 */
	public void clear() {
		coupons.clear();
		notifyDataSetChanged();
	}
}
