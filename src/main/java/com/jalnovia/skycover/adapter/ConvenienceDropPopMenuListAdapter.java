/*
 * Shows first-level categories, each row holding an icon, a title and a grid of its second-level
 * types. This adapter is also every sub grid's item-click listener. A tap on any second-level cell
 * lands in onItemClick, which passes the SecondLevelType to the SelectionCallback and records an
 * analytics event. setOnChooseListener must be called before taps arrive, otherwise they are only
 * logged as errors.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.List;

import unnamed.AppLog;
import unnamed.FirstLevelType;
import unnamed.GridItemViewHolder;
import unnamed.SecondLevelType;
import unnamed.SelectionCallback;

public class ConvenienceDropPopMenuListAdapter extends BaseAdapter<FirstLevelType> implements AdapterView.OnItemClickListener {
	private final String TAG = getClass().getSimpleName();

	//选中后的接口回调
    private SelectionCallback listener;
    /**
     * Keeps the constructor's context for the sub grid adapters and the analytics call.
     */
    private Context context3;

    public void setOnChooseListener(SelectionCallback listener) {
        this.listener = listener;
    }

	public ConvenienceDropPopMenuListAdapter(Context context, List<FirstLevelType> items) {
		super(context, items);
		context3 = context;
	}

	/**
	 * 需要实现的方法
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder = null;
		//第一级节点
		FirstLevelType item = this.getItems().get(position);
			// Every call inflates a new row and ignores convertView. Each row therefore gets a
			// fresh holder and a new ConvenienceSubGridAdapter over that category's second-level
			// list.
			holder = new GridItemViewHolder();
			convertView = inflateView(R.layout.convenience_chooser_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.waterdisconvenient_edit_chooser_new_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.category_title);
			holder.photoGrid = (GridView) convertView.findViewById(R.id.photo_grid);
			convertView.setTag(holder);
		holder.iconView.setImageResource(item.getResId());
		holder.titleView.setText(item.getFirstLevelName());

		//设置二级节点gridview适配器
		holder.photoGrid.setAdapter(new ConvenienceSubGridAdapter(this, context3, item.getSecondList()));
		//设置二级节点的点击方法
		holder.photoGrid.setOnItemClickListener(this);
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a callback the tap is only logged, and no selection or analytics event happens.
		if (listener == null)
            AppLog.logError(TAG, "onChooseListener is null");
        else  {
        	//获取点击事件的事件对象
            SecondLevelType secondLevel = (SecondLevelType) parent.getAdapter().getItem(position);
            //点击事件的回调方法
            listener.onItemSelected((SecondLevelType) parent.getAdapter().getItem(position));

    		//***点击进入分类***
    		HashMap<String, String> map = new HashMap<String, String>();
    		// The event carries the tapped category's name plus a fixed versionInfo value. It is
    		// sent only after the callback has been invoked.
    		map.put("分类名称", secondLevel.getSecondLevelName());
    		map.put("versionInfo", "skycover");
    		AIClickAgent.onEvent(context3, "便民-便民更多页-点击进入分类", "2", map);
        }
	}
}
