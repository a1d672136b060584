/*
 * Binds feed posts to recycled list rows that show the avatar, author nickname, title and a type
 * label. A holder with the row's views is kept in each row's tag, and the rank view's tag carries
 * the row position for the TopsItemClickListener attached to it.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.TopsItemClickListener;
import unnamed.TopsViewHolder;
import unnamed.TopsItemListener;
import unnamed.CircleItem;
import unnamed.TypeInfo;
import unnamed.AsyncImageLoader;
import unnamed.StringUtil;
import unnamed.ActivityUtils;

public class LinliquanLatestTopsListAdapter extends BaseAdapter<CircleItem>{
	/**
	 * Separate copy of the constructor's context, used to inflate rows.
	 */
	private Context context4=null;
	private TopsItemListener listener;

	public static TopsItemListener getListener(LinliquanLatestTopsListAdapter adapter) {
		return adapter.listener;
	}

	public LinliquanLatestTopsListAdapter(Context context, List<CircleItem> items) {
		super(context, items);
		context4=context;
	}
	
	public void setListener(TopsItemListener listener) {
		this.listener = listener;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is recycled, this holder is replaced by the tagged one; only a new row
		// keeps it.
		TopsViewHolder holder = new TopsViewHolder(this, null);
		CircleItem item = getItems().get(position);

		if (convertView == null) {
			convertView = View.inflate(context4,2130968851, null);
			TopsViewHolder.setImage(holder, (ImageView)convertView.findViewById(R.id.img_simple_profile));
			TopsViewHolder.setTitleView(holder, (TextView)convertView.findViewById(R.id.text_simplelist_title));
			TopsViewHolder.setSubtitleView(holder, (TextView)convertView.findViewById(R.id.text_simplelist_subtitle));
			TopsViewHolder.setPriceView(holder, (TextView)convertView.findViewById(R.id.text_simplist_price));
			TopsViewHolder.setRankView(holder, (TextView) convertView.findViewById(R.id.text_simplelist_rank));
			convertView.setTag(holder);
		} else {
			holder = (TopsViewHolder) convertView.getTag();
		}
		// The listener and the position tag are reset on every bind, since a recycled row may now
		// show a different item.
		TopsViewHolder.getRankView(holder).setOnClickListener(new TopsItemClickListener(this));
        TopsViewHolder.getRankView(holder).setTag(position);	
        
		// The placeholder is set first, so a recycled row never keeps the previous author's avatar
		// while the new one loads or when there is none.
		TopsViewHolder.getImage(holder).setImageResource(2130838202);
		if (item.getAuthor() != null) {
			if (StringUtil.isNotEmpty(item.getAuthor().getHeadimg())){
                AsyncImageLoader.displayImageWithStub(TopsViewHolder.getImage(holder), "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=mini_"+item.getAuthor().getHeadimg(), 2130838202, true, true);
			}
		}
		TopsViewHolder.getTitleView(holder).setText(item.getNickName() + ":");
		TopsViewHolder.getSubtitleView(holder).setText(item.getTitle());
		TypeInfo typeInfo = item.getTypeInfo();
		if(typeInfo == null){
			TopsViewHolder.getPriceView(holder).setVisibility(View.GONE);
		}else{
			TopsViewHolder.getPriceView(holder).setVisibility(View.VISIBLE);
			String color = typeInfo.getBackgroundColor();
			// The background colour arrives as comma-separated decimal channels: "0,129,203"
			// splits into 0, 129, 203 and becomes Color.rgb(0, 129, 203), which is used for the
			// title text.
			String[] colorArr = color.split(",");
			int colorFont = Color.rgb(Integer.parseInt(colorArr[0]), Integer.parseInt(colorArr[1]), Integer.parseInt(colorArr[2]));
			TopsViewHolder.getTitleView(holder).setTextColor(colorFont);
			TopsViewHolder.getPriceView(holder).setText(""+typeInfo.getTypeName());
			// The type id picks the label's background drawable.
			int id = ActivityUtils.getIconResId(typeInfo.getTypeId());
			TopsViewHolder.getPriceView(holder).setBackgroundResource(id);
		}
		return convertView;
	}
}
