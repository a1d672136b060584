/*
 * Binds points-gift records to rows in one of two modes fixed at construction. Mode 0 fills the
 * exchange fields with the points cost and a struck-through cash price. Any other mode fills the
 * auction fields according to the record's activity state. Views are fetched through
 * ViewFinder.findViewCached on the row itself rather than from a holder class. addData appends
 * pages and clear empties the list.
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

import unnamed.IntegralGift;
import unnamed.AppLog;
import unnamed.AsyncImageLoader;
import unnamed.ActivityUtils;
import unnamed.ViewFinder;

public class IntegralAuctionAdapter extends android.widget.BaseAdapter {

	private static final String TAG = IntegralAuctionAdapter.class
			.getSimpleName();
	private LayoutInflater mInflater;
	private Context mContext;
	private List<IntegralGift> mData;

	/**
	 * 0 selects the exchange layout and any other value selects the auction layout; the value is
	 * set only in the constructor.
	 */
	private int mMode;

	public IntegralAuctionAdapter(Context context, int mode) {
		mMode = mode;
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<IntegralGift>();
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		IntegralGift gift = mData.get(position);
		if (convertView == null) {
			// Both modes use the same layout; the mode decides which of its child views are filled
			// or hidden.
			convertView = mInflater.inflate(R.layout.item_gift_auction, null);

		}

		ImageView img_goods = ViewFinder.findViewCached(convertView,
				2131428379);

		TextView auction_name = ViewFinder.findViewCached(convertView,
				R.id.auction_name);
		TextView price_desc_text = ViewFinder.findViewCached(convertView,
				R.id.price_desc_text);
		TextView price_text = ViewFinder.findViewCached(convertView,
				2131428382);
		TextView status_text = ViewFinder.findViewCached(convertView,
				R.id.status_text);
		TextView cost_price = ViewFinder.findViewCached(convertView,
				R.id.cost_price);
		TextView cost_pay = ViewFinder.findViewCached(convertView, R.id.cost_pay);
		TextView auction_desc = ViewFinder.findViewCached(convertView,
				R.id.auction_desc);

		// 兑换界面
		if (mMode == 0) {
			cost_price.setVisibility(View.VISIBLE);
			cost_pay.setVisibility(View.VISIBLE);
			cost_price.setText(gift.getCostIntegral());
			// The cash price is shown as "￥" followed by the formatted price and " 元", then struck
			// through to set it against the points cost.
			price_desc_text.setText(String.format("￥%s 元", ActivityUtils
					.formatPrice(gift.getGiftPrice())));
			/**
			 * 设置中划线
			 */
			price_desc_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// These views are hidden in exchange mode.
			status_text.setVisibility(View.GONE);
			price_text.setVisibility(View.GONE);
			auction_desc.setVisibility(View.GONE);
		}
		// 售拍界面
		else {
			// The state string is parsed as an integer, so a null or non-numeric state throws
			// NumberFormatException. States other than 1 to 4 leave the text views as they were.
			switch (Integer.parseInt(gift.getActivityState())) {
			// State 1 always shows the starting price.
			case 1:
				price_desc_text.setText("起拍价：");
				price_text.setText(gift.getStartIntegral());
				status_text.setText(Html.fromHtml("<font color=#dbdbdb>"
						+ ActivityUtils.getAuctionStatusText(gift
								.getActivityState()) + "</font>"));
				break;
			case 2:
				status_text.setText(Html.fromHtml("<font color=#0081cb>"
						+ ActivityUtils.getAuctionStatusText(gift
								.getActivityState()) + "</font>"));
				// A null, empty or "0" current bid counts as no bid yet and falls back to the
				// starting price. For example, current "0" with start "100" shows "起拍价：" and 100.
				if (gift.getCurrentIntegral() == null
						|| "".equals(gift.getCurrentIntegral())
						|| "0".equals(gift.getCurrentIntegral())) {
					price_desc_text.setText("起拍价：");
					price_text.setText(gift.getStartIntegral());
				} else {
					price_desc_text.setText("当前出价");
					price_text.setText(gift.getCurrentIntegral());
				}
				break;
			// State 3 shows the final bid as the deal price, with the same fallback to the
			// starting price.
			case 3:
				status_text.setText(Html.fromHtml("<font color=#dbdbdb>"
						+ ActivityUtils.getAuctionStatusText(gift
								.getActivityState()) + "</font>"));
				if (gift.getCurrentIntegral() == null
						|| "".equals(gift.getCurrentIntegral())
						|| "0".equals(gift.getCurrentIntegral())) {
					price_desc_text.setText("起拍价：");
					price_text.setText(gift.getStartIntegral());
				} else {
					price_desc_text.setText("成交价");
					price_text.setText(gift.getCurrentIntegral());
				}
				break;
			// State 4 shows the current bid directly, with no starting-price fallback.
			case 4:
				status_text.setText(Html.fromHtml("<font color=#f77c91>"
						+ ActivityUtils.getAuctionStatusText(gift
								.getActivityState()) + "</font>"));
				price_desc_text.setText("当前出价");
				price_text.setText(gift.getCurrentIntegral());
				break;
			default:
				break;
			}
		}
		// The picture and title are bound after the mode branches, so they are set in both modes.
		AsyncImageLoader.loadWithPlaceholder(mContext, img_goods,
				gift.getGiftPicture(), R.drawable.bg_goods_cover);
		auction_name.setText(gift.getGiftTitle());
		return convertView;
	}

	/**
	 * Appends rather than replaces; clear resets the list before a fresh load.
	 */
	public void addData(List<IntegralGift> data) {
		mData.addAll(data);
		AppLog.logVerbose(TAG, "mData.size----->" + mData.size());
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}
}
