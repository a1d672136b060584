/*
 * Builds the rows of the address selection list from the AddressItem list owned by
 * OrderAddressSelectActivity, reached through its static getAddressList. Each row view is inflated
 * once, and its child views are cached in an AddressViewHolder stored as the view's tag. Later
 * binds reuse those references and only reset text and visibility. The arrow icon of each row gets
 * an AddressItemClickListener that holds this adapter and the row position. The Handler passed to
 * the constructor stays reachable through getHandler.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.Address;
import unnamed.AddressItem;
import unnamed.AddressItemClickListener;
import unnamed.AddressViewHolder;

/**
 * This adapter keeps no data of its own. Every call reads the activity's current address list, so
 * it always reflects the latest server response.
 */
public class OrderAddressAdapter extends BaseAdapter {

    /**
     * Package-visible and final, so the adapter always shows this one activity's list and code
     * holding the adapter can reach that activity.
     */
    final OrderAddressSelectActivity activity;

    private LayoutInflater inflater;

    /**
     * Not used when drawing rows; it is stored only so getHandler can hand it out.
     */
    private Handler handler;

    public OrderAddressAdapter(final OrderAddressSelectActivity activity, final Context pContext, final Handler pHandler) {

        this.activity = activity;

        handler = pHandler;
        // The inflater comes from pContext, not from activity, so row inflation follows whatever
        // context the caller passes.
        inflater = LayoutInflater.from(pContext);
    }

    /**
     * Static accessor taking the adapter as its argument. It returns the Handler given at
     * construction, which is null if the caller passed null.
     */
    public static Handler getHandler(OrderAddressAdapter adapter) {
        return adapter.handler;
    }

    @Override
    public int getCount() {
        // The count follows the activity's list at the moment of the call, so the ListView needs
        // notifyDataSetChanged to pick up a list of a different size.
        return OrderAddressSelectActivity.getAddressList(activity).size();
    }

    /**
     * Unwraps the Address held in the AddressItem at this position. A position outside the list
     * throws IndexOutOfBoundsException from List.get.
     */
    public Address getAddressData(int position) {
        // The cast is needed because getAddressList returns a raw List.
        return ((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData;
    }

    @Override
    public Object getItem(int position) {
        return getAddressData(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddressViewHolder holder;
        // On first use of a row view, the layout is inflated and its children are cached in a
        // holder. A recycled view skips this and takes the holder from its tag.
        if (convertView == null) {
            holder = new AddressViewHolder(activity);
            // With a null parent, the layout_ attributes on the item root are not applied.
            convertView = inflater.inflate(R.layout.order_address_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
            // timeView shows province, city and region joined by two spaces. amountView shows the
            // phone number.
            holder.timeView = (TextView) convertView.findViewById(R.id.order_mobile);
            holder.contentView = (TextView) convertView.findViewById(R.id.order_address);
            holder.amountView = (TextView) convertView.findViewById(R.id.order_call);

            holder.iconView = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.statusView = (TextView) convertView.findViewById(R.id.address_status);
            convertView.setTag(holder);
        } else {
            // The tag must be the holder set above, so every convertView handed back to this
            // method must have been built by it.
            holder = (AddressViewHolder) convertView.getTag();
        }
        // The size check keeps an empty list from being read. In that case the recycled views keep
        // whatever text they showed before.
        if (OrderAddressSelectActivity.getAddressList(activity).size() > 0) {
            holder.nameView.setText(((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.receiverName);
            holder.timeView.setText(
                    ((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.provinceName + "  " +
                            ((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.cityName + "  " +
                            ((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.regionName
            );
            holder.contentView.setText(((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.receiverStreet);
            holder.amountView.setText(((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.receiverPhone);
            // Only an isUsed value of exactly "1" shows the status label. INVISIBLE keeps its
            // space so rows line up.
            if ("1".equals(((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(position)).subData.isUsed)) {
                holder.statusView.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setVisibility(View.INVISIBLE);
            }
        }


        // A new listener is set on each bind, because a recycled view would otherwise keep the
        // position of the row it showed before.
        holder.iconView.setOnClickListener(new AddressItemClickListener(this, position));
        return convertView;
    }

}
