/*
 * Binds feed posts to recycled list rows showing the author avatar, interest line, official mark,
 * type-coloured nickname, emoji-converted content, review count, relative time, key-value
 * properties, an image grid and three flag marks. Views are looked up once per new row into a
 * ListItemHolder kept in the row's tag. Each field is set on every bind, with explicit fallbacks,
 * because a recycled row still shows its previous post.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ListTouchListener;
import unnamed.ListItemHolder;
import unnamed.IndexCallback;
import unnamed.AppLog;
import unnamed.CircleItem;
import unnamed.PostProperty;
import unnamed.TypeInfo;
import unnamed.AsyncImageLoader;
import unnamed.StringUtil;
import unnamed.DateTimeUtils;
import unnamed.ActivityUtils;
import unnamed.EmojiHelper;
import unnamed.ContentFormatter;

public class LinliquanListAdapter extends BaseAdapter<CircleItem>{
    private static final String TAG=LinliquanListAdapter.class.getSimpleName();
	/**
	 * In this class it is only stored and handed out through getListener.
	 */
	private IndexCallback listener;

	public static IndexCallback getListener(LinliquanListAdapter adapter) {
		return adapter.listener;
	}

	public LinliquanListAdapter(Context context, List<CircleItem> items) {
		super(context, items);
	}
	
	public void setListener(IndexCallback listener) {
		this.listener = listener;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CircleItem item = getItems().get(position);
		ListItemHolder holder=null;
		
			if (convertView == null) {
				holder = new ListItemHolder(this);
				convertView = View.inflate(context,2130968957, null);
				holder.gridView = (GridView) convertView.findViewById(R.id.id_circle_griview);
				holder.icon = (ImageView) convertView.findViewById(R.id.list_item_logo);
				holder.nameText = (TextView) convertView.findViewById(R.id.text_title);
				holder.footnote = (TextView) convertView.findViewById(R.id.text_footnote);
				holder.priceText = (TextView) convertView.findViewById(R.id.text_price);
				holder.descText = (TextView) convertView.findViewById(R.id.text_name);
				holder.countText = (TextView) convertView.findViewById(R.id.text_country);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.id_circle_list_item_propertyList);
				holder.label = (TextView) convertView.findViewById(R.id.text_label);
				holder.subLabel = (TextView) convertView.findViewById(R.id.text_sublabel);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_item_thumbnail);
				holder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
				holder.badge = (ImageView) convertView.findViewById(R.id.img_badge);
				holder.star = (ImageView) convertView.findViewById(R.id.img_star);
				convertView.setTag(holder);
			} else {
				holder =(ListItemHolder)convertView.getTag();
			}
		
		// Without an author, the avatar and interest line fall back to the placeholder and empty
		// text.
		if (item.getAuthor() != null) { 
			if (StringUtil.isNotEmpty(item.getAuthor().getNewHeading())){
                AsyncImageLoader.loadWithPlaceholder(context,holder.icon,item.getAuthor().getNewHeading(), 2130838202);
			}else{
				holder.icon.setImageResource(2130838202);
			}
			if (StringUtil.isNotEmpty(item.getAuthor().getInterest())){
				holder.footnote.setText(item.getAuthor().getInterest());
			}else{
				holder.footnote.setText("");
			}
			// Only the exact string "1" shows the official mark; null or any other value hides it.
			if ("1".equals(item.getAuthor().getIsOfficial())) {
				holder.thumbnail.setVisibility(View.VISIBLE);
			} else {
				holder.thumbnail.setVisibility(View.GONE);
			}
		} else {
			holder.icon.setImageResource(2130838202);
			holder.footnote.setText("");
		}
		holder.nameText.setText(item.getNickName());
		
		/**
		 * 获取type的值
		 */
		TypeInfo typeInfo = item.getTypeInfo();
		if(typeInfo == null){
			holder.priceText.setVisibility(View.GONE);
			// Posts without a type use the fixed blue #0081cb for the nickname.
			holder.nameText.setTextColor(Color.parseColor("#0081cb"));
		}else{
			holder.priceText.setVisibility(View.VISIBLE);
			AppLog.logVerbose(TAG, "typeInfo.getBackgroundColor()---------->"+typeInfo.getBackgroundColor() + "------position--------->"+position);
			String color = typeInfo.getBackgroundColor();
			// The background colour arrives as "r,g,b" decimal text, so "255,102,0" gives
			// Color.rgb(255, 102, 0) for the nickname.
			String[] colorArr = color.split(",");
			int colorFont = Color.rgb(Integer.parseInt(colorArr[0]), Integer.parseInt(colorArr[1]), Integer.parseInt(colorArr[2]));
			holder.nameText.setTextColor(colorFont);
			holder.priceText.setText(""+typeInfo.getTypeName());
			int id = ActivityUtils.getIconResId(typeInfo.getTypeId());
			holder.priceText.setBackgroundResource(id);
		}
		
		/**
		 * 表情切换切换的地方
		 */
		EmojiHelper emojiHelper = EmojiHelper.getInstance(context);
		// Emoji codes are replaced first, and the result is then turned into a spannable for
		// display.
		String newStr = emojiHelper.replaceEmoji(item.getContent());
		SpannableString spannableString = ContentFormatter.toSpannable(context, newStr);
		holder.descText.setText(spannableString);
		holder.countText.setText(item.getTitle());
		holder.subLabel.setText(""+item.getReviewCount());
		// Property rows are added fresh on every bind, so the container is emptied first;
		// otherwise a recycled row would pile up rows from earlier posts.
		holder.layout.removeAllViews();
		holder.label.setText(DateTimeUtils.friendlyTime(item.getCreateTime()));
		
		if (item.getPropertyList() != null) {
			for (PostProperty property : item.getPropertyList()) {
				TextView textView = (TextView) View.inflate(context,2130968988, null);
				// Each property becomes one grey "key : value" line.
				String propertyStr = property.getPropertyKey()+" : "+property.getPropertyValue();
				textView.setText(propertyStr);
				textView.setTextColor(Color.parseColor("#666666"));
				holder.layout.addView(textView);
			}
		}
		
		
		// Image URLs are a ';'-separated list, so "a.jpg;b.jpg" gives two entries. If the second
		// split has as many entries as the first, it feeds the grid; otherwise the first does.
		String bigImages=item.getNewPictureSmallUrl();
		
		String[] bigImageUrls=new String[0];
		String[] imageUrls=new String[0];
		AppLog.logVerbose(TAG, "info.getNewPictureSmallUrl()---->"+item.getNewPictureSmallUrl());
		String images=item.getNewPictureSmallUrl();
		if (StringUtil.isNotEmpty(images)) {
		    String[] imageUrls2=images.split(";");
			imageUrls=imageUrls2;
			if (StringUtil.isNotEmpty(bigImages)){
				bigImageUrls=bigImages.split(";");
			}
			holder.gridView.setVisibility(View.VISIBLE);
			List<String> images2=new ArrayList<String>();
            if (imageUrls2.length==bigImageUrls.length) {
            	images2=Arrays.asList(bigImageUrls);
			}else{
				images2=Arrays.asList(imageUrls);
			}
			ImageAdapter ia=new ImageAdapter(context,images2);
            holder.gridView.setAdapter(ia);
            // The grid carries its row position as a tag, and the touch listener is attached on
            // every bind.
            holder.gridView.setTag(position);
		}else{
			holder.gridView.setVisibility(View.GONE);
		}
		holder.gridView.setOnTouchListener(new ListTouchListener(this));    
		
		
		// All three marks follow one rule: visible only for the string "1", hidden for null or
		// anything else.
		if ("1".equals(item.getIsTop())) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		if ("1".equals(item.getIsRecommend())) {
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		if ("1".equals(item.getIsEssence())) {
			holder.star.setVisibility(View.VISIBLE);
		} else {
			holder.star.setVisibility(View.GONE);
		}
		return convertView;
	}
	


}
