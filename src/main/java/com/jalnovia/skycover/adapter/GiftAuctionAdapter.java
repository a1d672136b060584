/*
 * Backs a list of points-auction records that the caller appends with addData and empties with
 * clear. setModeAndHandler sets the mode and Handler used while binding. getView binds each record
 * to a row and keeps its looked-up views in a GiftAuctionViewHolder stored in the row's tag, so
 * reused rows skip the lookups. A row shows its timer view only for an unreceived record in mode
 * 1; otherwise it may show a sent label. The static accessors expose the handler and the live
 * record list to any code holding the adapter.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftExchangeRecord;
import unnamed.AppLog;
import unnamed.AsyncImageLoader;
import unnamed.DateTimeUtils;
import unnamed.GiftAuctionClickListener;
import unnamed.GiftAuctionViewHolder;

/**
 * 积分拍品适配器
 */
public class GiftAuctionAdapter extends android.widget.BaseAdapter {

	private static final String TAG = GiftAuctionAdapter.class.getSimpleName();
	private LayoutInflater mInflater;

	private List<GiftExchangeRecord> mData;

	/**
	 * Stays 0 until setModeAndHandler is called; in getView, only the value 1 can reveal the timer
	 * view.
	 */
	private int mMode;

	/**
	 * Null until setModeAndHandler runs, so code that reads it through getHandler before then gets
	 * null.
	 */
	private Handler mHandler;

	public static Handler getHandler(GiftAuctionAdapter adapter) {
		return adapter.mHandler;
	}

	/**
	 * Returns the backing list itself with a raw type, so edits made through it reach the list
	 * without a notifyDataSetChanged call.
	 */
	public static List getData(GiftAuctionAdapter adapter) {
		return adapter.mData;
	}

	public GiftAuctionAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<GiftExchangeRecord>();
	}

	/**
	 * 设置拍卖模式和调用者的handler
	 * 
	 * @param mode
	 *            拍卖模式
	 * @param handler
	 *            调用者的handler
	 */
	public void setModeAndHandler(int mode, Handler handler) {
		mMode = mode;
		mHandler = handler;
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so the same id can name different records after clear and
		// addData.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftAuctionViewHolder holder;
		GiftExchangeRecord gift = mData.get(position);
		// A layout is inflated only when there is no row to reuse. A reused row brings its holder
		// back through getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_gift_progress, null);
			holder = new GiftAuctionViewHolder(this);
			GiftAuctionViewHolder.setCoverView(holder, (ImageView) convertView
					.findViewById(2131428313));
			GiftAuctionViewHolder.setIconView(holder, (ImageView) convertView
					.findViewById(R.id.tag_icon));
			GiftAuctionViewHolder.setNameView(holder, (TextView) convertView
					.findViewById(R.id.name_text));
			GiftAuctionViewHolder.setPriceView(holder, (TextView) convertView
					.findViewById(2131428316));// 价格
			GiftAuctionViewHolder.setCountView(holder, (TextView) convertView
					.findViewById(R.id.count_text));
			GiftAuctionViewHolder.setTimeView(holder, (TextView) convertView
					.findViewById(R.id.txt_timer_desc));
			convertView.setTag(holder);
		} else {
			holder = (GiftAuctionViewHolder) convertView.getTag();
		}

		// display icon
		AsyncImageLoader.displayImageWithStub(GiftAuctionViewHolder.getCoverView(holder),
				gift.getGiftPicture(), R.drawable.bg_goods_cover, true, true);
		// show time view when not received and mode is 1
		if ("0".equals(gift.getIsReceive()) && mMode == 1) {
			GiftAuctionViewHolder.getTimeView(holder).setVisibility(View.VISIBLE);
			GiftAuctionViewHolder.getIconView(holder).setVisibility(View.GONE);
		} else {
			// show sent tag if the gift was sent
			if ("1".equals(gift.getSendFlag())) {
				// Both branches set the icon's visibility and image explicitly, because a reused
				// row may still carry the sent label from the record it showed before.
				GiftAuctionViewHolder.getIconView(holder).setVisibility(View.VISIBLE);
				GiftAuctionViewHolder.getIconView(holder).setImageResource(R.drawable.ic_label_sent);
			} else {
				GiftAuctionViewHolder.getIconView(holder).setVisibility(View.GONE);
				GiftAuctionViewHolder.getIconView(holder).setImageDrawable(null);
			}
			GiftAuctionViewHolder.getTimeView(holder).setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind, so a reused row's timer view reports its
		// current position rather than the one it was created for.
		GiftAuctionViewHolder.getTimeView(holder).setOnClickListener(new GiftAuctionClickListener(this, position));
		GiftAuctionViewHolder.getNameView(holder).setText(gift.getGiftTitle());
		// For example, a cost of 500 gives "成交价：500积分".
		GiftAuctionViewHolder.getPriceView(holder).setText("成交价：" + gift.getCostIntegral() + "积分");
		if (gift.getGetTime() != null) {
			GiftAuctionViewHolder.getCountView(holder).setText(
					DateTimeUtils.convertDate(DateTimeUtils.chineseDateFormat,
							gift.getGetTime()));
		}
		return convertView;
	}

	public void addData(List<GiftExchangeRecord> data) {
		// Appends instead of replacing, so successive pages build up; call clear first to reload
		// from scratch.
		mData.addAll(data);
		AppLog.logVerbose(TAG, "mData.size----->" + mData.size());
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}
}
