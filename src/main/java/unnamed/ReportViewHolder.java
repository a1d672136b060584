/*
 * Holds one report row's check image, label and clickable layout, looked up once from the inflated
 * item view so ReportAdapter can rebind rows without searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

// 报告列表ViewHolder
public class ReportViewHolder extends
		RecyclerView.ViewHolder {
	final ReportAdapter adapter;
	public ImageView checkImage;
	public TextView titleText;
	public RelativeLayout itemLayout;

	public ReportViewHolder(ReportAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		checkImage = (ImageView) itemView.findViewById(R.id.checkImage);
		titleText = (TextView) itemView.findViewById(R.id.titleText);
		// The cast needs the itemLayout view in reply_report_item to be a RelativeLayout.
		itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
	}
}
