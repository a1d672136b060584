/*
 * Drives a list whose row 0 is a header with an auto-advancing ViewPager, page dots and two tab
 * buttons; the other rows show apps with a button that follows each app's download or install
 * state. The header's pager, dot container and dots sit in fields that helper handlers reach
 * through the static accessors. currentIndex holds the slide position, and loadRecommend starts
 * background threads. Because of the header, row positions are one ahead of indexes into apps.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PageIndicatorHandler;
import unnamed.BoutiqueClickListener;
import unnamed.ListImageCallback;
import unnamed.PagerHandler;
import unnamed.PollRunnable;
import unnamed.ExpandClickListener;
import unnamed.CollapseClickListener;
import unnamed.ListImageCallbackB;
import unnamed.ToggleHandler;
import unnamed.DownloadClickListener;
import unnamed.ActionClickListener;
import unnamed.AdPagerAdapter;
import unnamed.DownloadDao;
import unnamed.AppInfo;
import unnamed.DownloadBlock;
import unnamed.ActionType;
import unnamed.AsyncImageLoader;
import unnamed.DownloadTask;
import unnamed.ActivityUtils;

public class ListviewAdapter extends android.widget.BaseAdapter {
	private Context context;
	private ViewPager pager;
	private ViewGroup indicatorContainer;
	private ImageView[] dots;
	private ImageView currentDot;
	private String progressBarKey = "PROGRESSBAR_NUM";
	/**
	 * AtomicInteger keeps the increment and wrap of the slide index consistent if more than one
	 * thread touches it.
	 */
	private AtomicInteger currentIndex = new AtomicInteger(0);
	List<AppInfo> apps;
		
	public Handler callbackHandler;
	public AdPagerAdapter callback;
	/**
	 * Picks which of the two header buttons is drawn as selected; true selects the first.
	 */
	public boolean tabFlag = true;
	public List<AppInfo> recommendApps = new ArrayList<AppInfo>();
    /**
     * Default list type until setAppsAndCategory replaces it.
     */
    public String category = "game";
    Handler pageHandler = new PageIndicatorHandler(this);
 
	private final Handler slideHandler = new PagerHandler(this);

	/**
	 * These static accessors give helper classes access to the header views, the dots, the index
	 * and the slide handler.
	 */
	public static Context getContext(ListviewAdapter adapter) {
		return adapter.context;
	}

	public static ImageView setCurrentDot(ListviewAdapter adapter, ImageView currentDot) {
		adapter.currentDot = currentDot;
		return currentDot;
	}

	public static ImageView[] setDots(ListviewAdapter adapter, ImageView[] dots) {
		adapter.dots = dots;
		return dots;
	}

	public static ViewPager getPager(ListviewAdapter adapter) {
		return adapter.pager;
	}

	public static ImageView getCurrentDot(ListviewAdapter adapter) {
		return adapter.currentDot;
	}

	public static ImageView[] getDots(ListviewAdapter adapter) {
		return adapter.dots;
	}

	public static ViewGroup getIndicatorContainer(ListviewAdapter adapter) {
		return adapter.indicatorContainer;
	}

	public static AtomicInteger getCurrentIndex(ListviewAdapter adapter) {
		return adapter.currentIndex;
	}

	public static Handler getSlideHandler(ListviewAdapter adapter) {
		return adapter.slideHandler;
	}

	public static void slideNext(ListviewAdapter adapter) {
		adapter.advanceSlide();
	}
    
	public ListviewAdapter(Context context, List<AppInfo> apps,Handler callbackHandler) {
		this.context = context;
		this.apps = apps;
		this.callbackHandler = callbackHandler;
	}

	/**
	 * 更新列表和列表的类型
	 */
	public void setAppsAndCategory(List<AppInfo> apps, String category) {
		// Only stores the new list and type; the list view is not refreshed here.
		this.apps = apps;
		this.category = category;
	}

	/**
	 * 这个调用会产生一个任务线程。
	 */
	public void loadRecommend(List<AppInfo> appList){
		// Every call starts another thread running PollRunnable over the given list.
		this.recommendApps = appList;		
		new Thread(new PollRunnable(this, appList)).start();
	}

	/**
	 * Moves the carousel one page with wrap-around, then blocks the calling thread for four
	 * seconds, which paces any loop that calls it. dots must already be set through setDots. With
	 * 3 dots the index goes from 2 to 3, and since 3 > 2 it drops by 3 to 0.
	 */
	private void advanceSlide(){
		currentIndex.incrementAndGet();	
		// 通过与ViewPager页数比较实现无限轮播功能
		if (currentIndex.get() > dots.length - 1) {
			currentIndex.getAndAdd(-dots.length);
		}
		try {
			Thread.sleep(4 * 1000);
		} catch (InterruptedException e) {
		}
	}
	@Override
	public int getCount() {
		/**
		 * 第0是头部viewpager，之外才是列表
		 */
		return apps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not an app.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(context);

		View view = null;
		/**
		 * 判断position不同表示界面的不同，position=0是头部的ViewPager。
		 */
		if (position == 0) {
			// The header is inflated fresh on every bind, so pager and indicatorContainer always
			// point at the latest header view.
			view = li.inflate(2130968691, null);
			pager = (MyViewPager) view.findViewById(R.id.id_circle_Viewpager);
			indicatorContainer = (ViewGroup) view.findViewById(R.id.id_dots_layout);
			Button button=(Button) view.findViewById(R.id.id_button1);
			Button button2=(Button) view.findViewById(R.id.id_button2);
			// The selected button gets white text and the other gets 0xFF0081CB text, each with
			// matching backgrounds.
			if(tabFlag){
				button.setBackgroundResource(2130838980);
				button.setTextColor(Color.rgb(0xff, 0xff, 0xff));
				button2.setBackgroundResource(2130838721);
				button2.setTextColor(0xFF0081CB);
				}else{
				button.setBackgroundResource(2130838979);
				button.setTextColor(0xFF0081CB);
				button2.setBackgroundResource(2130838720);
				button2.setTextColor(Color.rgb(0xff, 0xff, 0xff));
			}
			button.setOnClickListener(new ExpandClickListener(this));
			button2.setOnClickListener(new CollapseClickListener(this));
			// Message 1 is posted to pageHandler each time the header is built.
			pageHandler.sendEmptyMessage(1);
		}else {
			view = li.inflate(2130968690, null);
	        AppInfo app = (AppInfo) apps.get(position-1);
	        String downloadurl = app.downloadurl;
	        // The APK file name is whatever follows the last '=' in the download URL, so
	        // "...?file=app.apk" gives "/app.apk". With no '=', lastIndexOf returns -1, so the
	        // whole URL is used.
	        String aplName = downloadurl.substring(downloadurl.lastIndexOf("=")+1);
	        String	apkFileName = "/"+aplName;
	        
	        /**
	         * 图片
	         */
	        ImageView imageview = (ImageView)view.findViewById(R.id.id_list_item_icon);
	        AsyncImageLoader imgLoader = new AsyncImageLoader();   
			// A drawable returned right away is set as the background at once; the callback is
			// also handed the image view.
			Drawable image = imgLoader.loadImageAsyncEquals(app.iconurl,new ListImageCallbackB(this,imageview));
	        if (image != null) {
				imageview.setBackgroundDrawable(image);
			}	        
	        /**
			 * title
			 */
			TextView titleTextView = (TextView) view.findViewById(R.id.id_list_item_title);
			titleTextView.setText(app.title);
			
			ImageView iv = (ImageView) view.findViewById(R.id.id_list_item_iv);
			if (app.tag.equals("1")) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.GONE);
			}
			
			TextView subTitle1 = (TextView) view.findViewById(R.id.id_list_item_playcount);
			subTitle1.setText("有"+app.downloadcount+"人玩 | "+app.packagesize+"M");
			
			TextView subTitle2 = (TextView) view.findViewById(R.id.id_list_item_score);
			subTitle2.setText("下载奖励积分"+app.integral);
			
			Button applyButton = (Button) view.findViewById(R.id.id_list_item_button);
			FrameLayout rlBar = (FrameLayout) view.findViewById(R.id.id_list_item_rlbar);
			ProgressBar circlebar = (ProgressBar) view.findViewById(R.id.id_list_item_circlebar);
			TextView percentView = (TextView) view.findViewById(R.id.id_list_item_percent);
			// One toggle handler per row is shared by the resume listener and the action button
			// listener.
			ToggleHandler toggleHandler = new ToggleHandler(this);
			/**
			 * 判断下载状态，有暂停，下载，安装，打开四个状态
			 */
			//首先判断是否在下载队列里
			if (ActivityUtils.containsCacheKey(downloadurl)) {
				DownloadTask task = ActivityUtils.entryMap.get(downloadurl);
				// Both states show the progress bar bound to the task; a paused task also gets its
				// paused look.
				if (task.downloading) {
					applyButton.setVisibility(View.GONE);
					rlBar.setVisibility(View.VISIBLE);
					task.bindPrimary(circlebar,percentView,-1);
				} else {
					applyButton.setVisibility(View.GONE);
					rlBar.setVisibility(View.VISIBLE);
					task.bindPrimary(circlebar,percentView,-1);
					task.showPaused(circlebar,percentView);
				}
			}else if(ActivityUtils.isPackageInstalled(context, app.packagename)){
				applyButton.setTag(ActionType.OPEN_APL);
				applyButton.setVisibility(View.VISIBLE);
				applyButton.setText("打开");
				rlBar.setVisibility(View.GONE);
			}else if(ActivityUtils.fileExistsInStorage(context, apkFileName)){
				applyButton.setTag(ActionType.INSTALL_APK);
				applyButton.setVisibility(View.VISIBLE);
				applyButton.setText("安装");
				rlBar.setVisibility(View.GONE);	
			}else if(ActivityUtils.containsInstalledPackage(context, downloadurl)){
				int downloadedCount = 0;
				DownloadDao downloadDao = new DownloadDao(context);
				// Progress is summed over the ActivityUtils.defaultMode parts stored by
				// DownloadDao. Parts with 100, 200 and 50 done give 350, shown against the stored
				// total length.
				for (int i = 0; i < ActivityUtils.defaultMode; i++) {
					DownloadBlock con = downloadDao.getThreadInfo(downloadurl, i);
					if (con != null) {						
						downloadedCount = downloadedCount + con.getDone();
					}
		        }
				int totalCount = downloadDao.getLength(downloadurl);
				applyButton.setVisibility(View.GONE);	
				rlBar.setVisibility(View.VISIBLE);
				circlebar.setMax(totalCount);
				circlebar.setProgress(downloadedCount);
				percentView.setText("继续");
				// The tag keeps "done,total", for example "350,1000", next to the resume listener.
				percentView.setTag(downloadedCount+","+totalCount);
				/**
				 * 断点下载
				 */
				percentView.setOnClickListener(new DownloadClickListener(this,downloadurl,toggleHandler,app,circlebar,percentView));
			}else{
				applyButton.setTag(ActionType.DOWNLOAD_APK);
				applyButton.setVisibility(View.VISIBLE);
				applyButton.setText("下载");
				rlBar.setVisibility(View.GONE);
			}
			// The ActionType tag set above tells which action applies; in the progress-bar
			// branches no tag is set here.
			applyButton.setOnClickListener(new ActionClickListener(this,app,apkFileName,downloadurl,applyButton,rlBar,percentView,toggleHandler,circlebar));	
		    /**
		     * Item设置监听事件
		     */
			view.setOnClickListener(new BoutiqueClickListener(this,app));
		}
		return view;
	}
	
	/**
	 * 加载头标
	 */
	public void loadIcon(ImageView iv, String urls){
		// Uses the same immediate-result rule as the row icons, but with ListImageCallback.
		AsyncImageLoader imgLoader = new AsyncImageLoader();   
		Drawable image = imgLoader.loadImageAsyncEquals(urls,new ListImageCallback(this,iv));
        if (image != null) {
			iv.setBackgroundDrawable(image);
		}
	}
}
