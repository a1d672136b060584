/*
 * Binds a shopping cart into a pinned-header sectioned list. Each item row shows a selection
 * checkbox, image, title, price and count buttons, and each section header shows the partner name,
 * the formatted carriage and a partner checkbox. Each row and header gets fresh listeners that
 * receive this adapter together with the CartOrder, and for rows also the CartItem. The editMode
 * flag is read on every bind to choose between the checkbox and the partner button, so a change
 * made through setEditMode appears only as views are bound again.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.jalnovia.skycover.R;

import unnamed.AppUtils;
import unnamed.CartOrder;
import unnamed.CheckableItemHolder;
import unnamed.CountMinusListener;
import unnamed.CountPlusListener;
import unnamed.GoodIntroduceClickListener;
import unnamed.ImageUtils;
import unnamed.CartItem;
import unnamed.CartShopClickListener;
import unnamed.PartnerSelectListener;
import unnamed.ShoppingSelectListener;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Cart list: each CartOrder is one section, headed by its partner name and carriage, and each
 * CartItem in its subList is one row. setSections must be called before the list asks for
 * counts, since sections is read without a null check.
 */
public class ShoppingAdapter extends SectionedBaseAdapter {

	List<CartOrder> sections;
	
	public Timer timer;
	public TimerTask timerTask;
	
	/**
	 * Starts true, so until setEditMode(false) is called rows and headers show their checkboxes
	 * and rows hide the partner button.
	 */
	boolean editMode = true;
	
	public String filterText = "";
	public String sortType = "";
	public String orderId = "";
	
    public Context context;
    
	public Handler handler;
	
	public ShoppingAdapter(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list appear the next time the
	 * list view asks for counts and views.
	 */
	public void setSections(List<CartOrder> sections) {
		this.sections = sections;
	}

	/**
	 * Returns null for every row, and getItemId returns 0, so callers must reach cart data through
	 * sections rather than through the adapter's item lookup.
	 */
	@Override
	public Object getItem(int section, int position) {
		return null;
	}
	
    public void setEditMode(boolean flag){
    	editMode = flag;
    }

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return sections.size();
	}

	@Override
	public int getCountForSection(int section) {
		// Each CartOrder's subList must be non-null; its size is the row count of that section.
		return sections.get(section).subList.size();
	}

	@Override
	public View getItemView(final int section, final int position, View convertView,ViewGroup parent)  {

		RelativeLayout layout = null;
		
		// A recycled row keeps the state of the item it last showed, so every widget below is set
		// again for the current item.
		if (convertView == null) {
			layout = (RelativeLayout) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shopping_item, null);
		} else {
			layout = (RelativeLayout) convertView;
		}
		final CartOrder cartOrder = sections.get(section);
		final CartItem orderItem2 = sections.get(section).subList.get(position);
		
		//选择
		final CheckBox checkBox = (CheckBox)layout.findViewById(R.id.checkbox);
		// selectStatus must be non-null. Only "1" gives the checked background and any other value
		// gives the unchecked one. Only the background is changed here, not the checkbox's checked
		// state.
		if (orderItem2.selectStatus.equals("1")) {
			checkBox.setBackgroundResource(R.drawable.nowcheck);	
		} else {
			checkBox.setBackgroundResource(R.drawable.nowuncheck);
		}

		// The listener is replaced on every bind, so a recycled checkbox reports changes for its
		// current item and order.
		checkBox.setOnCheckedChangeListener(new ShoppingSelectListener(this, orderItem2, cartOrder));
		
		//商品logo
		ImageView goodspic = (ImageView)layout.findViewById(R.id.parent_goodsimage);
		new BitmapFactory();
		// The default image is set first so a recycled row does not keep the previous item's
		// picture while ImageUtils loads goodsSmallPic, which also uses defaultimage as its stub.
		goodspic.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.defaultimage));
		ImageUtils.displayImageWithStub(goodspic, orderItem2.goodsSmallPic, R.drawable.defaultimage, true, true);
		
		//描述
		TextView goodsdesc = (TextView)layout.findViewById(R.id.description);
		goodsdesc.setText(orderItem2.title);
		
		//详情
		TextView moreinfo = (TextView)layout.findViewById(R.id.moreinfo);
		moreinfo.setText("￥"+AppUtils.formatPrice(orderItem2.nowPrice));
		
		Button subBtn = (Button)layout.findViewById(R.id.btnSubCount);
		subBtn.setBackgroundResource(R.drawable.subbtnbg);
		
		Button addBtn = (Button)layout.findViewById(R.id.btnAddCount);
		addBtn.setBackgroundResource(R.drawable.addbtnbg);
		
		Button partner = (Button)layout.findViewById(R.id.btn3);
		partner.setOnClickListener(new CartShopClickListener(this,cartOrder,orderItem2));
		
		//数量
		EditText count = (EditText)layout.findViewById(R.id.count);
		// The count field cannot be typed into, so the quantity changes only through the minus and
		// plus listeners, which are handed this EditText to update.
		count.setEnabled(false);
		//数量-
		subBtn.setOnClickListener(new CountMinusListener(this,cartOrder,orderItem2,count));
		//数量+
		addBtn.setOnClickListener(new CountPlusListener(this,cartOrder,orderItem2,count));
		
		//编辑模式
		if(this.editMode){
			 // In edit mode the row offers selection through the checkbox; otherwise it shows the
			 // partner button, whose listener gets both the order and the item.
			 partner.setVisibility(View.GONE);
			 checkBox.setVisibility(View.VISIBLE);
		}else{
			partner.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		}
		
		count.setBackgroundResource(R.drawable.countbg);
		count.setText(orderItem2.count);
		
		// A tap anywhere on the row goes to GoodIntroduceClickListener with the item.
		layout.setOnClickListener(new GoodIntroduceClickListener(this,orderItem2));
		
		return layout;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		// The header's title, subtitle and checkbox are stored in a CheckableItemHolder kept as
		// the view's tag, so a recycled header skips the findViewById lookups.
		CheckableItemHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.checkable_item_title, null);
			holder = new CheckableItemHolder();
			
			CheckableItemHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.title));
			CheckableItemHolder.setSubtitleView(holder, (TextView) convertView.findViewById(R.id.subTitle));
			CheckableItemHolder.setCheckBox(holder, (CheckBox)convertView.findViewById(R.id.checkbox));
			convertView.setTag(holder);
		} else {
			holder = (CheckableItemHolder) convertView.getTag();
		}
		final CartOrder cartOrder = sections.get(section);
		CheckableItemHolder.getTitleView(holder).setText(cartOrder.subData.partnerName);
		CheckableItemHolder.getSubtitleView(holder).setText(AppUtils.formatPrice(cartOrder.subData.partnerCarriage));
		
		// partnerSelect must be non-null; "1" marks the whole partner order as selected.
		if (cartOrder.subData.partnerSelect.equals("1")) {
			CheckableItemHolder.getCheckBox(holder).setBackgroundResource(R.drawable.nowcheck);
		} else {
			CheckableItemHolder.getCheckBox(holder).setBackgroundResource(R.drawable.nowuncheck);
		}
		
		// A new PartnerSelectListener is attached on every bind so the checkbox acts on the order
		// currently shown.
		CheckableItemHolder.getCheckBox(holder).setOnCheckedChangeListener(new PartnerSelectListener(this,cartOrder));

		if(editMode){
			CheckableItemHolder.getCheckBox(holder).setVisibility(View.VISIBLE);
		}else{
			CheckableItemHolder.getCheckBox(holder).setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
