/*
 * Generic base for list adapters that hold a List of T and the Context used for inflation. The
 * constructor stores the list it is given as is, so addItems and clearItems change the caller's
 * list. Each of them then refreshes the attached views. Subclasses still supply getView.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base Adapter for most adapters to extend
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter{
    private List<T> items;
    public Context context;
    
    public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public BaseAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Empty all the items in the adapter
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Add items to the adapter
     */
    public void addItems(List<T> items) {
    	this.items.addAll(items);
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
    	// A null list counts as empty here, although clearItems and addItems throw
    	// NullPointerException on it.
    	return items == null ? 0 : items.size();
    }

    @Override
	public T getItem(int position) {
		return items.get(position);
	}

    @Override
	public long getItemId(int position) {
		// Ids are plain positions, not values tied to a particular item.
		return position;
	}

	/**
     * Inflate a layout without a parent
     */
    public View inflateView(int res) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(res, null);
    }
    
    protected View inflateView(int resource, ViewGroup root) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Passing root lets the inflater apply root's layout parameters to the new view, while
        // false keeps the view from being attached to root.
        return inflater.inflate(resource, root, false);        
    }

}
