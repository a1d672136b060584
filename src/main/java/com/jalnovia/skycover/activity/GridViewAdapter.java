/*
 * Feeds the life-service grid: each cell shows the service name and an icon for one ServiceEntry,
 * read through LifeServiceActivity.getServiceList, so the cell count always matches that list.
 * getView builds a fresh row and wires a click listener bound to the cell's position. It loads the
 * icon through ImageUtils and also through the activity's AsyncImageLoader, applying a drawable
 * returned at once and otherwise handing the holder to GridIconLoadCallback.
 */
package com.jalnovia.skycover.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.AppLog;
import unnamed.GridViewHolder;
import unnamed.GridIconLoadCallback;
import unnamed.ImageUtils;
import unnamed.LifeServiceItemClickListener;

public class GridViewAdapter extends BaseAdapter{

	private LayoutInflater inflater;  
    public final LifeServiceActivity activity;

    public GridViewAdapter(LifeServiceActivity context) {  
        this.activity=context;
        inflater = LayoutInflater.from(context);
    }  
	@Override
	public int getCount() {
		
		// Reads the activity's live list, so after the activity appends entries and calls
		// notifyDataSetChanged the grid grows to match; an empty list shows no cells.
		return LifeServiceActivity.getServiceList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=inflater.inflate(R.layout.item_lifeservice, null); 
		GridViewHolder holder = new GridViewHolder(this);
		holder.title=(TextView)convertView.findViewById(R.id.img_textview);
		holder.icon=(ImageView)convertView.findViewById(R.id.img);
		holder.container=(LinearLayout)convertView.findViewById(R.id.ll_fragment_container);
		// The listener captures the position, so each cell reports its own index when tapped.
		holder.container.setOnClickListener(new LifeServiceItemClickListener(this, position));
		
        String pic=LifeServiceActivity.getServiceList(activity).get(position).pic;
		String imgName=pic.substring(0, pic.lastIndexOf("."));
		String imgExtName=pic.substring(pic.lastIndexOf("."),pic.length());
		String picWithView=LifeServiceActivity.getServiceList(activity).get(position).newPic;
		AppLog.logVerbose(activity.TAG, "pic---->"+picWithView);
        ImageUtils.displayImage2(holder.icon,picWithView, true,true);
        Drawable drawable=activity.imageLoader.loadImageAsyncEquals(picWithView, new GridIconLoadCallback(this, holder));
        // A non-null return is applied to the icon at once; with null, the icon is left to
        // GridIconLoadCallback, which was given this holder.
        if(drawable!=null){
        	holder.icon.setBackgroundDrawable(drawable);
        }
		holder.title.setText(LifeServiceActivity.getServiceList(activity).get(position).serviceName);
		return convertView;
	}

}
