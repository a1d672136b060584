/*
 * Lists appointment orders in recyclable rows, filling text fields, two images and a payment
 * section from each AppointmentItem. The items live in a list owned by the adapter that starts
 * empty. addItems appends to it and clearItems empties it, and each is followed by a refresh.
 * Because a recycled row still carries the previous item's state, getView rewrites the images, the
 * payment visibility and the suggestion text on every bind.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppointmentItem;
import unnamed.ImageUtils;
import unnamed.ViewFinder;

/**
 * Adapter to show the appointments
 */
public class AppointmentAdapter extends android.widget.BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<AppointmentItem> items;
	/**
	 * Shared singleton loader, used here only to cancel pending loads for rows whose picture is
	 * null.
	 */
	private ImageLoader imageLoader;
	
	public AppointmentAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<AppointmentItem>();
        this.imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused when the list passes one, so every field below must be written on
		// each call.
		AppointmentItem appointmentItem = items.get(position);
        
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_appointment_item, null);
        }
         
        ImageView templetPictureImageView = ViewFinder.findViewCached(convertView, R.id.appiontment_templet_picture);
        TextView templetNameTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_templet_name);
        TextView orderStatusTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_order_status);
        ImageView serviceItemPictureImageView = ViewFinder.findViewCached(convertView, R.id.appiontment_service_item_picture);
        TextView serviceItemUnitTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_service_item_unit);  
        TextView serviceItemPriceTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_service_item_price);
        TextView serviceItemNameTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_service_item_name);  
        TextView serviceItemDesTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_service_item_des);  
        TextView appiontmentGoodsCountTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_goods_count);   
        TextView appiontmentBookTimeTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_book_time);   
        RelativeLayout payLayout =  ViewFinder.findViewCached(convertView, R.id.appiontment_pay_layout);
        TextView appiontmentPayStatusTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_pay_status_des);
        TextView appiontmentPayMoneyTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_pay_money);
        TextView appiontmentPaySuggestTextView = ViewFinder.findViewCached(convertView, R.id.appiontment_pay_status_suggest);
        
        //对所有控件设置值
        payLayout.setVisibility(View.VISIBLE);
        templetNameTextView.setText(appointmentItem.getTempletName());
        orderStatusTextView.setText(appointmentItem.getOrderStatusMean());
        serviceItemUnitTextView.setText(appointmentItem.getServiceItemUnit());
        serviceItemPriceTextView.setText(appointmentItem.getServiceItemPrice());
        serviceItemNameTextView.setText(appointmentItem.getServiceItemName());
        serviceItemDesTextView.setText(appointmentItem.getServiceItemDes());
        appiontmentBookTimeTextView.setText(appointmentItem.getBookTime());
        // Example: a goods count of 3 shows as x3.
        appiontmentGoodsCountTextView.setText("x" + appointmentItem.getGoodsCount());
        // When a picture is null nothing is loaded, any pending load for the view is cancelled
        // and the image view is reset.
        if (appointmentItem.getTempletPicture() != null){
            ImageUtils.displayImage2(templetPictureImageView,  appointmentItem.getTempletPicture(), true, true);
        } else {
            imageLoader.cancelDisplayTask(templetPictureImageView);
            templetPictureImageView.setImageDrawable(null);
        }
        if (appointmentItem.serviceItemPicture != null){
            // play_default is the placeholder while loading, and the else branch also sets it as
            // the image when there is no picture.
            ImageUtils.displayImageWithStub(serviceItemPictureImageView,  appointmentItem.getServiceItemPicture(), R.drawable.play_default, true, true);
        } else {
            imageLoader.cancelDisplayTask(serviceItemPictureImageView);
            serviceItemPictureImageView.setImageResource(R.drawable.play_default);
        }
        appiontmentPayStatusTextView.setText(appointmentItem.getPayStatusDes() + ": ");
        // Divides pay money by 100 as a double and adds a fixed suffix. For example, 2550 shows as
        // 25.5 and 2500 shows as 25.0.
        appiontmentPayMoneyTextView.setText(Double.valueOf(appointmentItem.getPayMoney())/100 + "元");
        // Starts empty so that codes without a suggestion clear any text a recycled row held.
        String payPromptContentText = "";
        Drawable tipsIcon = context.getResources().getDrawable(R.drawable.ico_5);
        // setCompoundDrawables draws each drawable at its own bounds, and a freshly loaded
        // drawable has zero bounds. Without this step the icon would not appear.
        tipsIcon.setBounds(0, 0, tipsIcon.getMinimumWidth(), tipsIcon.getMinimumHeight());
        Drawable flagIcon = context.getResources().getDrawable(R.drawable.ico_4);
        flagIcon.setBounds(0, 0, flagIcon.getMinimumWidth(), flagIcon.getMinimumHeight());
        // Codes -1 and 0 hide the payment section. The VISIBLE set before this switch is what lets
        // a recycled row that was hidden for one of those codes reappear for the others. A null
        // code throws NullPointerException, as any switch on a null String does.
        switch (appointmentItem.getPayStatusCode()){
            case "-1":
                payLayout.setVisibility(View.GONE);
            	break;
            case "0":
                payLayout.setVisibility(View.GONE);
                break;
        	// Code 1 shows the tips icon with no suggestion text. Codes 2 and 3 show the flag
        	// icon, each with its own suggestion text.
        	case "1":
        		appiontmentPayStatusTextView.setCompoundDrawables(tipsIcon, null, null, null);
        		break;
        	case "2":
        		payPromptContentText = "待支付";
        		appiontmentPayStatusTextView.setCompoundDrawables(flagIcon, null, null, null);
        		break;
        	case "3":
        		payPromptContentText = "已支付";
        		appiontmentPayStatusTextView.setCompoundDrawables(flagIcon, null, null, null);
        		break;
        	// Any other code keeps the payment section visible and does not change the status
        	// icon.
        	default:
        		break;
        }
        appiontmentPaySuggestTextView.setText(payPromptContentText);
        
		return convertView;
	}
	
	/**
	 * Appends the items in order without checking for duplicates. The elements are copied in, so
	 * the passed list itself is not kept.
	 */
	public void addItems(List<AppointmentItem> items) {
	    this.items.addAll(items);
	    notifyDataSetChanged();
	}
	
	public void clearItems() {
	    this.items.clear();
	    notifyDataSetChanged();
	}

}
