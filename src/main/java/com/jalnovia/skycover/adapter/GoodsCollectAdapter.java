/*
 * Renders collected goods items, where setData replaces the whole list and getView binds each item
 * to a row. Each row's views are kept in an ItemViewHolder in the tag. The action button is hidden
 * on every row. The current price is always shown, and the original price appears struck through
 * only when it differs from the current one. The small picture loads asynchronously, or falls back
 * to the default cover bitmap when its address is null or blank.
 */
package com.jalnovia.skycover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.GoodsCollectItem;
import unnamed.AsyncImageLoader;
import unnamed.ActivityUtils;

/**
 * 收藏适配器
 */
public class GoodsCollectAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Kept for its resources, which are needed to decode the fallback cover bitmap.
	 */
	private Context mContext;

	private List<GoodsCollectItem> mData;

	public Object getItem(int position) {
		// Delegates to getItemAt, which returns the same element already typed as
		// GoodsCollectItem.
		return getItemAt(position);
	}

	public GoodsCollectAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<GoodsCollectItem>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	public GoodsCollectItem getItemAt(int position) {
		return (GoodsCollectItem) mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// Views are looked up once per inflated row and then reused from the tag.
		if (null == convertView) {
			convertView = mInflater.inflate(
					R.layout.list_item_goods_one_image_in_left, null);
			holder = new ItemViewHolder();
			ItemViewHolder.setFirstImage(holder, (ImageView) convertView
					.findViewById(2131428692));
			ItemViewHolder.setSecondImage(holder, (ImageView) convertView
					.findViewById(2131428693));
			ItemViewHolder.setFirstText(holder, (TextView) convertView
					.findViewById(2131428675));
			ItemViewHolder.setSecondText(holder, (TextView) convertView
					.findViewById(2131428676));
			ItemViewHolder.setThirdText(holder, (TextView) convertView
					.findViewById(R.id.su_price_text));
			ItemViewHolder.setFourthText(holder, (TextView) convertView
					.findViewById(R.id.ysu_price_text));
			ItemViewHolder.setActionButton(holder, (Button) convertView
					.findViewById(R.id.action));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		//收藏界面隐藏按钮
		ItemViewHolder.getActionButton(holder).setVisibility(View.INVISIBLE);

		ItemViewHolder.getFirstText(holder).setText((mData.get(position)).goodsTitle);

		ItemViewHolder.getSecondText(holder).setText((mData.get(position)).subTitle);

		ItemViewHolder.getThirdText(holder).setText(
				ActivityUtils.formatPrice((mData.get(position)).nowPrice));
		// The two prices are compared with equals: equal values hide the original price, and a
		// null nowPrice would throw NullPointerException here.
		if ((mData.get(position)).nowPrice.equals(mData.get(position).price)) {
			ItemViewHolder.getFourthText(holder).setVisibility(View.INVISIBLE);
		} else {
			// Shows the formatted original price followed by the 元 unit.
			ItemViewHolder.getFourthText(holder).setText(
					ActivityUtils.formatPrice((mData.get(position)).price)
							+ Html.fromHtml("<font color=#A8A8A8>元</font>"));
			// Strike-through marks it as the old price. The setVisibility call after it is needed
			// because an earlier bind of this reused row may have hidden the view.
			ItemViewHolder.getFourthText(holder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			ItemViewHolder.getFourthText(holder).setVisibility(View.VISIBLE);
		}

		// A null address and a blank address (one that is empty after trim) both fall back to the
		// cover drawable, which is decoded again on each such bind.
		if ((mData.get(position)).goodsSmallPic == null) {
			Bitmap localBitmap = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.bg_goods_cover);
			ItemViewHolder.getFirstImage(holder).setImageBitmap(localBitmap);
		} else if (TextUtils.isEmpty((mData
				.get(position)).goodsSmallPic.trim()))
		{
			new BitmapFactory();
			Bitmap localBitmap = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.bg_goods_cover);
			ItemViewHolder.getFirstImage(holder).setImageBitmap(localBitmap);
		} else {
			AsyncImageLoader.displayImageWithStub(ItemViewHolder.getFirstImage(holder), (mData
					.get(position)).goodsSmallPic, R.drawable.bg_goods_cover,
					true, true);
		}
		return convertView;
	}

	/**
	 * Clears the list before adding, so this replaces rather than appends.
	 */
	public void setData(List<GoodsCollectItem> data) {
		this.mData.clear();
		this.mData.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}
}
