/*
 * Keeps pending SenEventData and SenPageData records in one raw List, so both types share a single
 * queue. Because of this, get and the iterator return Object and callers must check the type.
 * items is public and can be changed directly.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 待上报数据（SenEventData或SenPageData）的列表
 */
public class Group implements Iterable, Serializable {
	private static final long serialVersionUID = 1L;
	public List items = new ArrayList();

	public void add(SenEventData data) {
		items.add(data);
	}

	public void add(SenPageData data) {
		items.add(data);
	}

	public Object get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	@Override
	public Iterator iterator() {
		return items.iterator();
	}
}
