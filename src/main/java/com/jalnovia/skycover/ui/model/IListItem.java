/*
 * Contract for list entries that carry a settable clickable flag.
 */
package com.jalnovia.skycover.ui.model;

public interface IListItem {

	/**
	 * 列表项是否可点击
	 */
	public boolean isClickable();

	/**
	 * 设置是否可点击
	 */
	public void setClickable(boolean clickable);
}
