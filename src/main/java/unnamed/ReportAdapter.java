/*
 * Lists report reasons as rows with a check image and a label. Each FlaggedText's selected flag
 * picks the image, and a ReportCheckListener on each row flips that flag and redraws the list;
 * getItems hands back the same list so the activity can read the choices.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

// 报告列表适配器
public class ReportAdapter extends
		RecyclerView.Adapter<ReportViewHolder> {
	List<FlaggedText> items = new ArrayList<FlaggedText>();
	final ReportActivity activity;

	public ReportAdapter(ReportActivity activity) {
		this.activity = activity;
	}

	public void setItems(List<FlaggedText> items) {
		// The given list is kept as the same object, so later changes to it by the caller show on
		// the next redraw.
		this.items = items;
		notifyDataSetChanged();
	}

	public List<FlaggedText> getItems() {
		return items;
	}

	public ReportViewHolder onCreateViewHolder(ViewGroup container, int viewId) {
		LayoutInflater inflaterfater = LayoutInflater.from(container
				.getContext());
		View itemLayout = inflaterfater.inflate(R.layout.reply_report_item,
				null);
		return new ReportViewHolder(this, itemLayout);
	}

	public void onBindViewHolder(ReportViewHolder viewHolder, int position) {
		if (items.get(position).selected) {
			viewHolder.checkImage.setImageResource(R.drawable.check_selected);
		} else {
			viewHolder.checkImage.setImageResource(R.drawable.check_normal);
		}
		viewHolder.titleText.setText(items.get(position).label);
		// A new listener is set on every bind, so a recycled row always acts on its current
		// position.
		viewHolder.itemLayout.setOnClickListener(new ReportCheckListener(this,
				position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
