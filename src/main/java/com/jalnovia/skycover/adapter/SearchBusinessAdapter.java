/*
 * Binds companies to search-result rows showing name, review count, call count, rating, distance,
 * picture, deal badges and a call button. A BusinessViewHolder cached in each row's tag holds the
 * views. Listeners created during each bind receive this adapter, and the static getListener reads
 * back the PositionSelectCallback stored by setListener.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import unnamed.BusinessViewHolder;
import unnamed.CallClickListener;
import unnamed.Company;
import unnamed.ImageUtils;
import unnamed.PositionSelectCallback;
import unnamed.SearchBusinessClickListener;
import unnamed.StringHelper;

public class SearchBusinessAdapter extends BaseAdapter<Company> {

	private PositionSelectCallback listener;

	/**
	 * Static read of the private listener field. It returns null until setListener has been
	 * called.
	 */
	public static PositionSelectCallback getListener(SearchBusinessAdapter adapter) {
		return adapter.listener;
	}

	public SearchBusinessAdapter(Context context, List<Company> items) {
		super(context, items);
	}

	public void setListener(PositionSelectCallback listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusinessViewHolder holder = null;
		// 初始化加载的时候为空的情况
		if (convertView == null) {
			holder = new BusinessViewHolder();
			convertView = inflateView(2130968856);
			// 商家图标
			holder.arrowView = (ImageView) convertView.findViewById(2131428631);
			// 距离
			holder.timeView = (TextView) convertView.findViewById(2131428637);
			// 商家名
			holder.nameView = (TextView) convertView.findViewById(2131428633);
			// 评论数
			holder.addressView = (TextView) convertView.findViewById(2131428572);
			// 总外拨数
			holder.callCountView = (TextView) convertView.findViewById(2131428636);
			// 拨打按钮
			holder.callButton = (ImageButton) convertView.findViewById(2131428638);
			// 评分
			holder.ratingBar = (RatingBar) convertView.findViewById(2131427487);
			// 团标识
			holder.logoView = (ImageView) convertView.findViewById(2131428634);
			// 优惠券标识
			holder.tagView = (ImageView) convertView.findViewById(2131428635);
			// 打开商家按钮
			holder.statusView = (TextView) convertView.findViewById(2131428629);

			// Keeping the rating bar and call button unfocusable lets the list row itself still
			// receive item clicks.
			holder.ratingBar.setFocusable(false);
			holder.callButton.setFocusable(false);

			holder.distanceView = (TextView) convertView.findViewById(2131428575);

			convertView.setTag(holder);
		} else {
			holder = (BusinessViewHolder) convertView.getTag();
		}

		// Runs on every bind, for new and recycled rows alike. The status view is tagged with the
		// row position a few lines below.
		holder.statusView.setOnClickListener(new SearchBusinessClickListener(this));

		Company company = getItems().get(position);

		holder.nameView.setText(company.getbName());
		// The review count is shown in brackets, for example "(12条评论)".
		holder.addressView.setText("(" + company.getReviewCount() + "条评论)");
		holder.callCountView.setText(company.getCallSum() + "次拨打");
		holder.ratingBar.setRating(company.getScore());
		// The holder keeps the company id of the row it is currently bound to.
		holder.text = company.getbId();
		holder.statusView.setTag(Integer.valueOf(position)); // 设置listview item 的键值
		holder.timeView.setText(company.getDistance());
		// 图标
		if (company.getPictureSmallUrl() != null && !TextUtils.isEmpty(company.getPictureSmallUrl().trim())) {
			ImageUtils.loadWithPlaceholder(context, holder.arrowView, company.getPictureSmallUrl(), 2130837810);
		} else {
			BitmapFactory bit = new BitmapFactory();
			Bitmap btl = BitmapFactory.decodeResource(context.getResources(), 2130837810);
			holder.arrowView.setImageBitmap(btl);
		}

		// Both badges are set to VISIBLE or GONE on every bind, so a recycled row does not keep
		// the previous company's badges.
		if (company.isGroupon()) {
			holder.logoView.setVisibility(View.VISIBLE);
		} else {
			holder.logoView.setVisibility(View.GONE);
		}

		if (company.isCoupon()) {
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setVisibility(View.GONE);
		}

		String phone = company.getPhone();
		// The call button carries the whole Company as its tag.
		holder.callButton.setTag(company);
		// 有电话的拨出
		if (StringHelper.isNotEmpty(phone)) {
			holder.callButton.setImageResource(2130838518);
			holder.callButton.setOnClickListener(new CallClickListener(this, company, holder));
		} else {
			holder.callButton.setImageResource(2130838519);

		}
		return convertView;
	}

}
