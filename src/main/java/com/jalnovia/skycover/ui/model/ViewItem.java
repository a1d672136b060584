/*
 * Wraps one View as a list entry whose clickable flag is kept in a field.
 */
package com.jalnovia.skycover.ui.model;

import android.view.View;

public class ViewItem implements IListItem{

	private View mView;
	/**
	 * Items start clickable until setClickable(false) is called.
	 */
	private boolean mClickable = true;

	public ViewItem(View view){
		this.mView = view;
	}

	public View getView(){
		return mView;
	}

	@Override
	public boolean isClickable() {
		return mClickable;
	}

	@Override
	public void setClickable(boolean clickable) {
		this.mClickable = clickable;
	}
}
