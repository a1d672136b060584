/*
 * Binds a list of service entries where each row shows a picture, a name and a coloured price, and
 * has a footer panel that can expand below it. getView binds the row and hides the footer the
 * first time a row view is bound while its item is collapsed. It starts a slide animation for
 * items marked expanded but not yet animating, and the click listeners built there receive this
 * adapter and the item. canExpand decides from every item's isExpand flag whether a row may change
 * state.
 */
package com.jalnovia.easemob.chat.adapter;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.easemob.chat.R;

import java.util.List;

import unnamed.ChatImageUtils;
import unnamed.ServiceDetailClickListener;
import unnamed.ServiceSelectClickListener;
import unnamed.ServerTypeExpandClickListener;
import unnamed.ItemAnimationListener;
import unnamed.ServiceItem;
import unnamed.ChatViewFinder;
import unnamed.ViewSlideAnimation;

public class ServerTypeAdapter extends BaseAdapter {

	private static final String TAG = ServerTypeAdapter.class.getSimpleName();

	/** 上下文 */
	private Context context;

	/** 布局导入器 */
	private LayoutInflater inflater;

	/** 客服信息集合 */
	private List<ServiceItem> items;

	/**
	 * Density and screen width in pixels set the exact width the footer is measured at in getView.
	 */
	private float density = 0.0F;

	private int screenWidth = 0;
	
	private Handler handler;

	private String serviceName;
	
	/**
	 * Static read access to private fields; the listeners constructed in getView are each handed
	 * this adapter.
	 */
	public static Context contextOf(ServerTypeAdapter adapter) {
		return adapter.context;
	}

	public static String logTag() {
		return TAG;
	}

	public static String serviceNameOf(ServerTypeAdapter adapter) {
		return adapter.serviceName;
	}

	public static Handler handlerOf(ServerTypeAdapter adapter) {
		return adapter.handler;
	}
	
	@Override
	public Object getItem(int position) {
		return getServiceItem(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 获取子节点
	 * 
	 * @param position
	 *            下标
	 * @return 返回子节点(ServiceItem)
	 */
	public ServiceItem getServiceItem(int position) {
		return (ServiceItem) items.get(position);
	}

	/**
	 * 获取item的id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// 子节点信息
		ServiceItem item = (ServiceItem) items.get(position);
		
		// 设置布局文件
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.serve_info_item, null);

		}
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
			// Only a non-null, non-empty description URL shows the button; INVISIBLE keeps its
			// space so the row layout does not shift.
			serviceInfoBtn.setVisibility(View.VISIBLE);
		}else{
			serviceInfoBtn.setVisibility(View.INVISIBLE);
		}
		
		// New listeners are set on every bind, replacing those left on a recycled row, so each one
		// refers to the current item.
		serviceInfoBtn.setOnClickListener(new ServiceDetailClickListener(this, item));

		selectBtn.setOnClickListener(new ServiceSelectClickListener(this, item));
		
		layout.setOnClickListener(new ServerTypeExpandClickListener(this, parent, item, position, footer, nextIcon));
		
		/**
		 * 设置名称，价格，单位及图片
		 */
		priceName.setText(item.serviceItemName);
		// Only the price is coloured and the unit follows in the default colour, so price 50 with
		// unit /h renders a coloured 50 followed by /h.
		price.setText(Html.fromHtml("<font color=#ff7043>"
				+ item.serviceItemPrice + "</font>" + item.serviceItemUnit));
		ChatImageUtils.loadImage(context, imageview,
				item.serviceItemPicture);
		
		//初次适配器加载，隐藏当前子节点列表
		if (!item.isExpand && footer.getTag() == null) {
			// Width is exact, e.g. screenWidth 1080 and density 3 give 1050 px; a height spec of 0
			// is UNSPECIFIED, so the full content height is reported. The stored tag marks the row
			// view as already hidden, so a recycled view that carries a tag skips this step.
			footer.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth - 10
					* density), View.MeasureSpec.EXACTLY), 0);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footer.getLayoutParams();
			// bottomMargin用于设置当前item下一个item的顶部距离,在动画向上时使得当前item有上滑的效果
			params.bottomMargin = -footer.getMeasuredHeight();
			Log.v(TAG, "-footer.getMeasuredHeight()----------->"
					+ -footer.getMeasuredHeight());
			footer.setVisibility(View.GONE);
			footer.setTag(params.bottomMargin);
		}
		
		if (item.isExpand) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
		
		if (item.isExpand && !item.isAnimation){
			// Runs for expanded items whose animation has not started, building the slide from the
			// footer, the list view and its current height. isExpand is true here, so the arrow
			// turns from 90 to 0 degrees over 200 ms.
			ViewSlideAnimation animation = new ViewSlideAnimation(footer, parent,
					parent.getHeight(), false);			
			animation.setAnimationListener(new ItemAnimationListener(this, item));
			/** 判断是否收起状态 */
			if (!item.isExpand) {
				ObjectAnimator.ofFloat(nextIcon, "rotation", 0F, 90F)
						.setDuration(200L).start();
			} else {
				ObjectAnimator.ofFloat(nextIcon, "rotation", 90F, 0F)
						.setDuration(200L).start();
			}
			footer.startAnimation(animation);
		} 
		return convertView;
	}
	
	/**
	 * 判断子节点能否展开或收起
	 * 
	 * @param expand
	 *            是否展开
	 * @param position
	 *            当前位置
	 */
	public boolean canExpand(boolean expand, int position) {
		// others becomes true if any item other than position is expanded, and the result is false
		// only when expand is false and others is true. With items 0 and 2 expanded,
		// canExpand(false, 0) finds item 2 and returns false, while canExpand(true, 0) returns
		// true.
		boolean others = false;
		//其他子节点已展开时不能收起
		for(int i=0;i<items.size();i++){
			if(i!=position){
				if(items.get(i).isExpand){
					others=true;
					Log.v(TAG, "i----->"+i);
					break;
				}
			}
		}
			
		if(expand||others){
			if(!expand&&others){
				return false;
			}
			if(expand&&!others){
				return true;
			}
			if(expand&&others){
				return true;
			}
				 
		}else{
			return true;
		}
		return false;	
	}

}
