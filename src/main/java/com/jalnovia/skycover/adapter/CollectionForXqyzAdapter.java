/*
 * Lists collected items, each row showing a picture, a title, a favourite icon chosen by collect
 * type and the creation time cut to a day. A PhotoItemViews holder stored in the row's tag spares
 * repeat lookups on recycled rows. The item list starts empty. addCollections appends a batch and
 * clearCollections empties the list, and each is followed by a refresh.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CollectionItem;
import unnamed.ImageUtils;
import unnamed.PhotoItemViews;

/**
 * Adapter for collected items
 *
 */
public class CollectionForXqyzAdapter extends android.widget.BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CollectionItem> collections;
	
	public CollectionForXqyzAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.collections = new ArrayList<CollectionItem>();
	}
	
	@Override
	public int getCount() {
		return collections.size();
	}

	@Override
	public Object getItem(int position) {
		return getCollection(position);
	}
	
	public CollectionItem getCollection(int position) {
		return collections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionItem collectionItem = collections.get(position);
		PhotoItemViews photoItemViews;
        // The lookups run only for a freshly inflated row, and the holder then stays with the row
        // through its tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_collection_xqyz_item, null);
            photoItemViews = new PhotoItemViews();
            PhotoItemViews.setLeftImage(photoItemViews, (ImageView)convertView.findViewById(R.id.collection_item_imageview));
            PhotoItemViews.setRightImage(photoItemViews, (ImageView)convertView.findViewById(R.id.is_collected_imageview));
            PhotoItemViews.setLeftText(photoItemViews, (TextView)convertView.findViewById(R.id.collection_item_title));
            PhotoItemViews.setRightText(photoItemViews, (TextView)convertView.findViewById(R.id.content_create_time));
            convertView.setTag(photoItemViews);
        } else {
        	photoItemViews = (PhotoItemViews)convertView.getTag();
        }
        
        // Calling equals on the literal keeps a null collectType from throwing. Null, or any value
        // other than 1, gets the plain icon.
        if ("1".equals(collectionItem.collectType)) {
        	PhotoItemViews.getRightImage(photoItemViews).setImageDrawable(context.getResources().getDrawable(R.drawable.collect_favorite_blue));
        } else {
        	PhotoItemViews.getRightImage(photoItemViews).setImageDrawable(context.getResources().getDrawable(R.drawable.collect_favorite));
        }
        PhotoItemViews.getLeftText(photoItemViews).setText(collectionItem.contentTitle);
        // A null picture skips the image load.
        if (collectionItem.contentPic != null) {
        	ImageUtils.displayImage2(PhotoItemViews.getLeftImage(photoItemViews), collectionItem.contentPic, true, true);
        }
        // Parsing and formatting with the same pattern keeps only the year-month-day part.
        // DateFormat.parse reads from the start of the string and ignores any trailing text, such
        // as a time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
        	Date date = simpleDateFormat.parse(collectionItem.createTime);
        	PhotoItemViews.getRightText(photoItemViews).setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
        	e.printStackTrace();
        }
        
        
		return convertView;
	}
	
	/**
	 * Appends the items in the given order. The elements are copied in, so the passed list itself
	 * is not kept.
	 */
	public void addCollections(List<CollectionItem> items) {
	    this.collections.addAll(items);
	    notifyDataSetChanged();
	}
	
	public void clearCollections() {
	    this.collections.clear();
	    notifyDataSetChanged();
	}

}
