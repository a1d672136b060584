/*
 * Lists goods orders with a summary line per order and up to three product thumbnails. Each
 * OrderBundle carries a summary (time, count, amount, send, pay and payment-type codes) and a list
 * of order records whose small-picture URLs feed the thumbnails. Numeric send and pay codes are
 * turned into fixed labels, and the number of records decides which of three layouts are visible.
 * Thumbnails load through an AsyncImageLoader shared by all rows: a cached drawable is applied at
 * once, otherwise a callback receives the image later. Tapping a row hands its summary to an
 * OrderDetailClickListener, which is given this adapter.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.GoodsOrderViewHolder;
import unnamed.AsyncImageLoader;
import unnamed.OrderBundle;
import unnamed.OrderDetailClickListener;
import unnamed.OrderRecord;
import unnamed.OrderImageCallback;
import unnamed.OrderSummary;

public class MyGoodsOrdersListAdapter extends android.widget.BaseAdapter {
	private Context context;
	private List<OrderBundle> orders = new ArrayList<OrderBundle>();
	private int mode;
	/**
	 * One loader serves every row, so its cache is shared across the whole list.
	 */
	AsyncImageLoader imageLoader = new AsyncImageLoader();

	/**
	 * Static accessors expose the mode and context to helper classes that receive this adapter,
	 * such as the holder and the click listener.
	 */
	public static int getMode(MyGoodsOrdersListAdapter adapter) {
		return adapter.mode;
	}

	public static Context getContext(MyGoodsOrdersListAdapter adapter) {
		return adapter.context;
	}

	/**
	 * The given list is kept by reference, not copied.
	 */
	public MyGoodsOrdersListAdapter(Context context, List<OrderBundle> orders,
			int mode) {
		super();
		this.context = context;
		this.orders = orders;
		this.mode = mode;
	}

	/**
	 * Only swaps the reference; the list is not redrawn until notifyDataSetChanged is called.
	 */
	public void setOrders(List<OrderBundle> orders) {
		this.orders = orders;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The summary fills the text fields and the record list fills the thumbnails; the record
		// list may be null.
		OrderBundle pop = orders.get(position);
		OrderSummary item = pop.getSubData();
		List<OrderRecord> items = pop.getSubList();
		GoodsOrderViewHolder viewHolder;
		// The holder is created with this adapter and caches every child view, then is stored as
		// the row's tag for reuse.
		if (convertView == null) {
			viewHolder = new GoodsOrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_goods_orders, parent, false);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_num);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_status);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_time);
			viewHolder.countText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_count);
			
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_price);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.goods_order_relative_item);
			viewHolder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.goods_order_relative_action);
			viewHolder.footerLayout = (RelativeLayout) convertView
					.findViewById(R.id.goods_order_linear_footer);
			viewHolder.remarkText = (TextView) convertView
					.findViewById(R.id.goods_order_textView_remark);

			viewHolder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.goods_order_linear_detail);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.goods_order_imageView_icon);
			viewHolder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.goods_order_imageView_arrow);
			viewHolder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.goods_order_imageView_badge);

			convertView.setTag(viewHolder);
		} else
			viewHolder = (GoodsOrderViewHolder) convertView.getTag();
		// Views are filled by content, not by their names: nameText shows the order time, timeText
		// the goods count, statusText the formatted amount, priceText the send state and countText
		// the pay state.
		viewHolder.nameText.setText(item.orderTime);
		viewHolder.timeText.setText("共" + item.goodsCount + "件");
		viewHolder.statusText.setText("￥" + AppUtils.formatPrice(item.goodsAmount));
		String text2 = item.sendState;
		// Send codes "1" to "6" map to fixed labels; null or any other code shows a fallback
		// message.
		if ("1".equals(text2)) {
			text2 = "未发货";
		} else if ("2".equals(text2)) {
			text2 = "待发货";
		} else if ("3".equals(text2)) {
			text2 = "已发货";
		} else if ("4".equals(text2)) {
			text2 = "发货失败";
		} else if ("5".equals(text2)) {
			text2 = "待退货";
		} else if ("6".equals(text2)) {
			text2 = "已退货";
		} else {
			text2 = "服務器返回值不對";
		}
		viewHolder.priceText.setText(text2);
		
		// The remark line is visible only for payment type "3". INVISIBLE keeps its space in the
		// layout.
		if("3".equals(item.payType)){
		    viewHolder.remarkText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.remarkText.setVisibility(View.INVISIBLE);
        }
		
		// Pay codes "1" to "4" map to fixed labels; anything else shows a fallback message.
		String text1 = item.payState;

		if ("1".equals(text1)) {
			text1 = "待支付";
		} else if ("2".equals(text1)) {
			text1 = "已支付";
		} else if ("3".equals(text1)) {
			text1 = "待退款";
		} else if ("4".equals(text1)) {
			text1 = "已退款";
		} else {
			text1 = "服务器返回值不对";
		}
		viewHolder.countText.setText(text1);

		// A null record list counts as zero. One record shows only itemLayout, two add
		// actionLayout, and three or more add footerLayout. With zero records all three are made
		// INVISIBLE.
		int size = items == null ? 0 : items.size();

		if (size > 0) {
			if (size == 1) {
				viewHolder.itemLayout.setVisibility(View.VISIBLE);
				viewHolder.actionLayout.setVisibility(View.INVISIBLE);
				viewHolder.footerLayout.setVisibility(View.INVISIBLE);
			} else if (size == 2) {
				viewHolder.itemLayout.setVisibility(View.VISIBLE);
				viewHolder.actionLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.itemLayout.setVisibility(View.VISIBLE);
				viewHolder.actionLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.itemLayout.setVisibility(View.INVISIBLE);
			viewHolder.actionLayout.setVisibility(View.INVISIBLE);
			viewHolder.footerLayout.setVisibility(View.INVISIBLE);
		}

		// Only the first three records load an image, into icon, arrowIcon and badgeIcon in that
		// order; any further records are skipped.
		for (int i = 0; i < size; i++) {
			OrderRecord detailItem = items.get(i);
			String url = detailItem.picSmallUrl;
			if (i == 0)
				loadImage(viewHolder.icon, url);
			else if (i == 1)
				loadImage(viewHolder.arrowIcon, url);
			else if (i == 2)
				loadImage(viewHolder.badgeIcon, url);
		}

		// A new listener is attached on every bind, so a recycled row always opens the summary it
		// currently shows.
		convertView.setOnClickListener(new OrderDetailClickListener(this, item));
		return convertView;
	}

	/**
	 * A drawable already in the loader's cache is applied at once. When the loader returns null,
	 * the image is applied later by the callback, which is given this adapter and the target view.
	 */
	public void loadImage(ImageView imageView, String url) {
		Drawable cachedImage = null;
		cachedImage = imageLoader.loadImageAsyncSlash(url,
				new OrderImageCallback(this, imageView));
		if (cachedImage != null)
			imageView.setBackgroundDrawable(cachedImage);
	}
}
