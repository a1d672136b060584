/*
 * Supplies one row per SelectItem. getCount and getItemAt read the items list by position, and
 * getView builds each row from the label and getCount of the item at that position. Views are
 * inflated and looked up by resource ids written as plain numbers rather than R constants.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.SelectItem;

/**
 * Adapter that shows each SelectItem as a label plus an icon.
 */
public class SelectItemAdapter extends BaseAdapter {
        private List<SelectItem> items;
        private Context context;

        @Override
        public Object getItem(int position) {

            return getItemAt(position);
        }

        @Override
        public int getCount() {

            return items.size();
        }

        /**
         * Typed access used by getItem. A position outside the list throws
         * IndexOutOfBoundsException.
         */
        public SelectItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are positions, so they follow list order and change when items move.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View convertView = null;
            // The inflater is taken from context on every call. The view and parent parameters are
            // not used.
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call and the recycled view is ignored, so no state
            // carries over between rows.
            convertView = inflater.inflate(2130968982, null);
            if (convertView != null) {
                TextView tvItemName = (TextView) convertView.findViewById(2131427384);
                ImageView ivItemLogo = (ImageView) convertView.findViewById(2131427382);
                tvItemName.setText(items.get(position).getLabel());
                // getCount() is used as a drawable resource id here, not as a count.
                ivItemLogo.setImageResource(items.get(position).getCount());
            }
            return convertView;
        }
    }
