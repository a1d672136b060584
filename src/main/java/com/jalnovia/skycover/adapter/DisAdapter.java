/*
 * Lists goods with a cover image, title, subtitle, current price, an optional struck-through
 * original price and a buy button. Items arrive one at a time through addItem and are dropped by
 * clearItems. Both trigger a redraw. On the first bind, getView measures the row and posts its
 * height to the Handler passed in the constructor. The static accessors expose that Handler and
 * the live item list, not a copy, to code working with the adapter.
 */
package com.jalnovia.skycover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DisGoodsClickListener;
import unnamed.GoodsItem;
import unnamed.GoodsViewHolder;
import unnamed.ImageUtils;

/**
 * 商品列表适配器
 */
public class DisAdapter extends android.widget.BaseAdapter {
	
	private LayoutInflater inflater;
	private List<GoodsItem> items;
	private Context context;
	/**
	 * Zero means no row has been measured yet. getView sets it once, and clearItems does not reset
	 * it, so the height message is posted at most once per adapter.
	 */
	private int itemHeight;

	public static Handler getHandler(DisAdapter adapter) {
		return adapter.handler;
	}

	public static List getItems(DisAdapter adapter) {
		return adapter.items;
	}

	public DisAdapter(Context context, Handler handler) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<GoodsItem>();
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public GoodsItem getItemAt(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	private Handler handler;

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_goods, null);
			holder = new GoodsViewHolder();
			GoodsViewHolder.setCoverView(holder, (ImageView) convertView
					.findViewById(R.id.iv_image));
			GoodsViewHolder.setAvatarView(holder, (ImageView) convertView
					.findViewById(R.id.iv_image_status));
			// The views are cross-named against their ids: the title view holds
			// item_goods_content, the price view item_goods_titile, the count view
			// item_goods_price, and the status view item_goods_oldPrice.
			GoodsViewHolder.setTitleView(holder, (TextView) convertView
					.findViewById(R.id.item_goods_content));
			GoodsViewHolder.setPriceView(holder, (TextView) convertView
					.findViewById(R.id.item_goods_titile));
			GoodsViewHolder.setCountView(holder, (TextView) convertView
					.findViewById(R.id.item_goods_price));
			GoodsViewHolder.setStatusView(holder, (TextView) convertView
					.findViewById(R.id.item_goods_oldPrice));
			GoodsViewHolder.setBuyButton(holder, (Button) convertView
					.findViewById(R.id.btnBookPractice));
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		GoodsViewHolder.getTitleView(holder).setText(items.get(position).getGoodsTitle());
		GoodsViewHolder.getPriceView(holder).setText(items.get(position).getSubTitle());
		GoodsViewHolder.getCountView(holder)
				.setText(AppUtils.formatPrice(items.get(position).getNowPrice()));
		// When the current price equals the original price, the old-price view is only made
		// invisible. It keeps its space, so row heights match.
		if (items.get(position).getNowPrice().equals(items.get(position).getPrice())) {
			GoodsViewHolder.getStatusView(holder).setVisibility(View.INVISIBLE);
		}else{
			GoodsViewHolder.getStatusView(holder).setText(
					AppUtils.formatPrice(items.get(position).getPrice())+Html.fromHtml("<font color=#A8A8A8>元</font>"));
			// setFlags replaces every paint flag with the strike-through flag alone, rather than
			// adding it to the existing ones.
			GoodsViewHolder.getStatusView(holder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			GoodsViewHolder.getStatusView(holder).setVisibility(View.VISIBLE);
		}
		// A null or whitespace-only URL skips the image loader and decodes default_pic_1 straight
		// from resources.
		if (items.get(position).getGoodsSmallPic() != null
				&& !TextUtils.isEmpty(items.get(position).getGoodsSmallPic()
						.trim())) {
			ImageUtils.displayImageWithStub(GoodsViewHolder.getCoverView(holder), items
					.get(position).getGoodsSmallPic(), R.drawable.default_pic_1,
					true, true);
		} else {
			BitmapFactory bitmapFactory = new BitmapFactory();
			Bitmap bitmap = bitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_pic_1);
			GoodsViewHolder.getCoverView(holder).setImageBitmap(bitmap);
		}
		// A new listener per bind carries the current position, so a recycled button acts on the
		// row it now shows.
		GoodsViewHolder.getBuyButton(holder).setOnClickListener(
				new DisGoodsClickListener(this, position));

		// measure(0, 0) passes UNSPECIFIED specs in both directions, so getMeasuredHeight gives
		// the row's natural height before layout.
		convertView.measure(0, 0);
		Log.v("TAG", "convertView.getHeight----------->"+convertView.getMeasuredHeight());
		
		// Only the first measured row posts. The message has what = 0 and arg1 = that height,
		// which the receiving handler can use, for example to size the list.
		if(itemHeight == 0){
			itemHeight = convertView.getMeasuredHeight();
			
			Message message = new Message();
			message.what = 0;
			message.arg1 = convertView.getMeasuredHeight();
			handler.sendMessage(message);
		}
		

		return convertView;
	}

	/**
	 * One redraw per item, so adding twenty goods one by one triggers twenty notifyDataSetChanged
	 * calls.
	 */
	public void addItem(GoodsItem item) {
		this.items.add(item);
		notifyDataSetChanged();
	}

	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}

}
