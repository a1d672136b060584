/*
 * Lists service entries in a vertical layout without an adapter. setDataList stores the list,
 * reads screen width and density, then builds one row per item, so child i shows dataList entry i.
 * Each row shows a picture, a name and a coloured price, and its footer starts hidden unless the
 * item is expanded. Click listeners receive this view, the row index, the footer and the arrow,
 * while collapseOthers and animateFooter are reached through the static accessors. setHandler and
 * setServiceName only store values that those accessors hand out.
 */
package com.jalnovia.easemob.chat.widget.photoview;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.easemob.chat.R;

import java.util.List;

import unnamed.ServiceItemViewAnimationListener;
import unnamed.ChatImageUtils;
import unnamed.IMServiceDetailClickListener;
import unnamed.ServiceItem;
import unnamed.ServiceMessageClickListener;
import unnamed.ServiceExpandClickListener;
import unnamed.ViewCollapseAnimation;
import unnamed.ChatViewFinder;

public class IMServiceItemView extends LinearLayout {
	
	private static final String TAG = IMServiceItemView.class.getSimpleName();

	private List<ServiceItem> dataList;
	
	private Context context;
	
	/**
	 * Both are filled by getSystemInfo and stay 0 until setDataList runs.
	 */
	private int screenWidth = 0;
	
	private float density = 0.0F;
	
	private Handler handler;

	private String serviceName;
	
	/**
	 * Static accessors let code outside the class reach private state and methods; the listeners
	 * built in buildItemViews are given this view.
	 */
	public static Context contextOf(IMServiceItemView view) {
		return view.context;
	}

	public static void collapseOthersOf(IMServiceItemView view, int position) {
		view.collapseOthers(position);
	}

	public static void animateFooterOf(IMServiceItemView view, View footer, View icon, ServiceItem item) {
		view.animateFooter(footer, icon, item);
	}

	public static String serviceNameOf(IMServiceItemView view) {
		return view.serviceName;
	}

	public static Handler handlerOf(IMServiceItemView view) {
		return view.handler;
	}
	
	public IMServiceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public IMServiceItemView(Context context) {
		super(context);
		this.context = context;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	private void getSystemInfo() {
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		density = dm.density;		
	}
	/**
	 * 设置服务内容列表
	 * 
	 * @param dataList
	 *            服务内容列表(ServiceItem)
	 */
	public void setDataList(List<ServiceItem> dataList) {
		this.dataList = dataList;
		// Display metrics must be read before building, since hideFooter measures with them.
		getSystemInfo();
		buildItemViews();
	}
	
	public void buildItemViews(){
		// A null list leaves the current rows in place; otherwise old rows are removed first so a
		// rebuild does not stack duplicates.
		if(this.dataList!=null){
			this.removeAllViews();					
			this.setOrientation(VERTICAL);				
			for(int i=0;i<this.dataList.size();i++){
				final ServiceItem item=this.dataList.get(i);
				
				// Inflated without a parent, so the row's size comes from the params passed to
				// addView below: full width and content height.
				View convertView = LayoutInflater.from(context).inflate(R.layout.serve_info_item, null);
				
				ImageView imageview = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_icon);
				// 价格及单位
				TextView priceName = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_pricename);
				TextView price = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_unit);
				// 子节点服务内容
				final LinearLayout footer = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_pay_layout);
				// 箭头图标
				final ImageView nextIcon = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_nexticon);
				
				// 子节点伸缩按钮
				final RelativeLayout layout = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_up_layout);
				
				// 线条
				final View divider = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_line);
				// 服务信息按钮
				TextView serviceInfoBtn = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_serviceinfo);
				
				// 选择客服按钮
				TextView selectBtn = ChatViewFinder.findView(convertView,
						R.id.guide_type_item_imbtn);
				
				//采用服务说明URL为空与否判断
				if(item.serviceDesUrl!=null&&!item.serviceDesUrl.equals("")){
					serviceInfoBtn.setVisibility(View.VISIBLE);
				}else{
					serviceInfoBtn.setVisibility(View.INVISIBLE);
				}
				
				//初次加载，隐藏未展开的子节点列表
				if (!item.isExpand) {
					// A collapsed item's footer is hidden and pulled up by a negative margin,
					// while an expanded item's footer shows at full size.
					hideFooter(footer);
				}else{
					footer.setVisibility(View.VISIBLE);
				}
				
				priceName.setText(item.serviceItemName);
				price.setText(Html.fromHtml("<font color=#ff7043>"
						+ item.serviceItemPrice + "</font>" + item.serviceItemUnit));
				
				ChatImageUtils.loadImage(context, imageview,item.serviceItemPicture);
				
				serviceInfoBtn.setOnClickListener(new IMServiceDetailClickListener(this, item));

				selectBtn.setOnClickListener(new ServiceMessageClickListener(this, item));
				
				// The index i given to the expand listener is the same index collapseOthers passes
				// to getChildAt.
				layout.setOnClickListener(new ServiceExpandClickListener(this, i, footer, nextIcon, item));
				
				this.addView(convertView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);			
			}								
		}
		
	}
	
	/**
	 * 收起其他已展开的子节点
	 * 
	 * @param position
	 *            当前子节点位置
	 */
	private void collapseOthers(int position) {
		// Relies on the children being in dataList order, as buildItemViews creates them; if the
		// list changes without a rebuild, getChildAt(i) may not match item i.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).isExpand && i != position) {
				// 子节点线性布局
				View tempView = this.getChildAt(i);
				final LinearLayout itemBody = ChatViewFinder.findView(tempView,
						R.id.guide_type_item_pay_layout);
				// 箭头图标
				final ImageView nextIcon = ChatViewFinder.findView(tempView,
						R.id.guide_type_item_nexticon);
				animateFooter(itemBody, nextIcon, dataList.get(i));
				
			}
		}
	}
	
	/**
	 * 动画显示与隐藏子节点
	 * 
	 * @param item
	 */
	@TargetApi(11)
	private void animateFooter(View view, View icon, ServiceItem item) {
		
		// isAnimation is set before the animation starts. The arrow turns from 0 to 90 degrees
		// when the item is collapsed and from 90 to 0 when it is expanded, over 200 ms.
		ViewCollapseAnimation animation = new ViewCollapseAnimation(view);
		animation.setAnimationListener(new ServiceItemViewAnimationListener(this, item));
		/** 设置动画标志 */
		item.isAnimation = true;
		/** 判断是否收起状态 */
		if (!item.isExpand) {
			/**箭头*/
			ObjectAnimator.ofFloat(icon, "rotation", 0F, 90F)
					.setDuration(200L).start();
		} else {
			ObjectAnimator.ofFloat(icon, "rotation", 90F, 0F)
					.setDuration(200L).start();
		}
		view.startAnimation(animation);
		
	}
	
	/**
	 * 隐藏子节点
	 * 
	 * @param footer
	 *            子节点线性布局
	 */
	private void hideFooter(View footer) {
		// Measures at screenWidth minus 10 scaled pixels, e.g. 1080 and density 2.0 give 1060 px,
		// with an unspecified height so the full content height is known. A negative bottom margin
		// of that height takes back the footer's space, and the cast needs the footer's parent to
		// be a LinearLayout.
		footer.measure(MeasureSpec.makeMeasureSpec((int) (screenWidth - 10
				* density), MeasureSpec.EXACTLY), 0);
		((LayoutParams) footer.getLayoutParams()).bottomMargin = -footer.getMeasuredHeight();
		Log.v(TAG, "-footer.getMeasuredHeight()----------->"
				+ -footer.getMeasuredHeight());

		footer.setVisibility(View.GONE);
	}

	/**
	 * Leaves touches unconsumed here, so they pass back up to the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//否则子控件会重叠，不好
		return false;
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		// Hover events are not intercepted, so they reach the rows.
		return false;
	}
}
