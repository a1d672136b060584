/*
 * Lists meter-reading tasks, one row per building, each with a rectangular progress bar and a
 * percentage label. setTasks replaces the whole list and triggers a redraw. getView caches the
 * three child views in a holder stored as the row's tag, so recycled rows skip findViewById.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.RectProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.MeterReadTaskItem;
import unnamed.ProgressViewHolder;

public class MeterReadTaskAdapter extends android.widget.BaseAdapter {
	private static final String TAG = MeterReadTaskAdapter.class
			.getSimpleName();
	private Context context;
	private List<MeterReadTaskItem> tasks = null;

	private LayoutInflater inflater;

	public MeterReadTaskAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts empty, so getCount is 0 until setTasks is called.
		tasks = new ArrayList<MeterReadTaskItem>();
	}

	public void setTasks(List<MeterReadTaskItem> tasks) {
		// The caller's list is copied into this adapter's own list, so later changes to the
		// caller's list do not reach the adapter.
		this.tasks.clear();
		this.tasks.addAll(tasks);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int i) {
		return getTask(i);
	}

	public MeterReadTaskItem getTask(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ProgressViewHolder holder;
		// The first time a row is built, its views are looked up and stored in the holder.
		// Recycled rows fetch the holder from the tag instead.
		if (view == null) {
			holder = new ProgressViewHolder();
			view = inflater.inflate(R.layout.meter_read_task_item, null);
			ProgressViewHolder.setTitleText(holder, (TextView) view
					.findViewById(R.id.meter_read_progress_text));
			ProgressViewHolder.setSubtitleText(holder, (TextView) view
					.findViewById(R.id.meter_read_task_textView_subtitle));
			ProgressViewHolder.setProgress(holder, (RectProgress) view
					.findViewById(R.id.meter_read_task_rectprogress));
			view.setTag(holder);
		} else
			holder = (ProgressViewHolder) view.getTag();

		MeterReadTaskItem task = this.tasks.get(i);
		ProgressViewHolder.getSubtitleText(holder).setText(task.buildingName);
		// finishPercent is a percentage string. For example, "75" gives a progress of 0.75 and the
		// label "75%". A value that does not parse as a float throws NumberFormatException.
		ProgressViewHolder.getProgress(holder).setProgress(
				Float.parseFloat(task.finishPercent) / 100);
		ProgressViewHolder.getTitleText(holder).setText(task.finishPercent + "%");

		return view;
	}
}
