/*
 * Builds a vertical list of article entries from ContentItem data, showing the first item as a
 * large card with a wide image and every other item as a small row. setDataList stores the list
 * and rebuilds all child views. Clicking an entry records an analytics event, stores the entry's
 * position and group in static fields of DailySelectionFragment, and opens
 * DailySelectionDetailHtml with the item's fields as extras. onTouchEvent and
 * onInterceptHoverEvent both return false, leaving event handling to the entries.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.DailySelectionDetailHtml;
import com.jalnovia.statisticsservice.AIClickAgent;

import unnamed.AppUtils;
import unnamed.ContentItem;
import unnamed.DailySelectionFragment;
import unnamed.ChatImageUtils;

public class DailySelectionView extends LinearLayout{
	Context mContext;
	private List<ContentItem> mList;
	static final String TAG = DailySelectionView.class.getSimpleName();
	int groupPosition;
	/**
	 * Screen width in pixels, set only by the XML constructor; it stays 0 when the one-argument
	 * constructor is used.
	 */
	private int width;
	
	public DailySelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//获取手机屏幕宽度
		mContext = context;
		WindowManager wm = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
	}
	public DailySelectionView(Context context) {
		super(context);
		mContext = context;
	}
	/**
	 * groupPosition is passed on to DailySelectionFragment when an entry is clicked.
	 */
	public void setDataList(List<ContentItem> list,int groupPosition) {
		mList = list;
		this.groupPosition = groupPosition;
		initView();
	}
	/**
	 * 初始化view
	 */
	public void initView() {
		// With no list the existing children are kept; an empty list removes them all and adds
		// nothing.
		if(mList==null){
			return;
		}
		removeAllViews();//清除所有view
		setOrientation(LinearLayout.VERTICAL);//设置布局方向
		for(int i=0;i<mList.size();i++){
			// The index and item are copied into final locals so the click listeners can capture
			// this iteration's values.
			final int position =i; 
			final ContentItem item = mList.get(i);
			if(i==0){
				View bigView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_type_one, null);
				ImageView imageview = (ImageView) bigView.findViewById(R.id.item_daily_selection_big_iv);
				RelativeLayout layout = (RelativeLayout) bigView.findViewById(R.id.daily_selection_top_rl);
				Log.v(TAG, "layout---->"+layout.getPaddingLeft()+"---width---->"+width);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
				// The image keeps a 0.56 height-to-width ratio. For example, a 1080-pixel screen
				// with 30-pixel left padding gives a width of 1080 - 120 = 960 and a height of
				// (int)(960 * 0.56) = 537.
				params.width=width-(layout.getPaddingLeft()*4);
				params.height=(int) ((width-(layout.getPaddingLeft()*4))*0.56);
				imageview.setLayoutParams(params);
				((TextView) bigView.findViewById(R.id.item_daily_selection_title_tv)).setText(item.contentTitle);
				bigView.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View view) {
						Log.v(TAG, "跳转详情..................");
						Map<String,String> map = new HashMap<String, String>();
						map.put("文章id", item.contentId);
						map.put("versionInfo", "skycover");
						AIClickAgent.onEvent(mContext, "小区驿站-每日精选","2",map);
						// Records in DailySelectionFragment's static fields which entry and group
						// were opened; isChange comes from AppUtils.isZeroString applied to the
						// collect flag.
						DailySelectionFragment.position = position;
						DailySelectionFragment.groupPosition = groupPosition;
						DailySelectionFragment.isChange = AppUtils.isZeroString(item.collectFlag);
						Intent intent = new Intent(mContext,DailySelectionDetailHtml.class);
						intent.putExtra("url", item.contentUrl);
						intent.putExtra("contentId", item.contentId);
						intent.putExtra("contentTitle", item.contentTitle);
						// The big card passes contentPic as the image, while small rows pass
						// contentSmallPic.
						intent.putExtra("imageUrl", item.contentPic);
						intent.putExtra("collectFlag", item.collectFlag);
						intent.putExtra("complaintFlag", item.complaintFlag);
						mContext.startActivity(intent);
					}
					
				});
				ChatImageUtils.loadImage(mContext,imageview, item.contentPic);
				// Each entry fills the width and wraps its content height.
				addView(bigView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			}else{
				View smallView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_selection_smallview, null);
				ImageView imageview = (ImageView) smallView.findViewById(R.id.item_layout_selection_detail_smallview_iv);
				((TextView) smallView.findViewById(R.id.item_layout_selection_detail_smallview_tv)).setText(item.contentTitle);
				smallView.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View view) {
						Log.v(TAG, "跳转详情..................");
						Map<String,String> map = new HashMap<String, String>();
						map.put("文章id", item.contentId);
						map.put("versionInfo", "skycover");
						AIClickAgent.onEvent(mContext, "小区驿站-每日精选","2",map);
						DailySelectionFragment.position = position;
						DailySelectionFragment.groupPosition = groupPosition;
						DailySelectionFragment.isChange = AppUtils.isZeroString(item.collectFlag);
						Intent intent = new Intent(mContext,DailySelectionDetailHtml.class);
						intent.putExtra("url", item.contentUrl);
						intent.putExtra("contentId", item.contentId);
						intent.putExtra("contentTitle", item.contentTitle);
						// Small rows pass contentSmallPic here, the same picture their list
						// thumbnail loads.
						intent.putExtra("imageUrl", item.contentSmallPic);
						intent.putExtra("collectFlag", item.collectFlag);
						intent.putExtra("complaintFlag", item.complaintFlag);
						mContext.startActivity(intent);
					}
					
				});
				ChatImageUtils.loadImage(mContext,imageview, item.contentSmallPic);
				addView(smallView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			}	
		}
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		return false;
	}
	/**
	 * Returning false means touches that no child handles are not consumed here and go back to the
	 * parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
