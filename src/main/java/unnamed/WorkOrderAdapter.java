package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.WorkOrdersActivity;

import java.util.List;

public class WorkOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The holder is a single field reused across getView calls, so it always points at the holder
	 * of the row currently being bound.
	 */
	private WorkOrderViewHolder holder;
	private List<RepairRecord> items;

	final WorkOrdersActivity activity;
	
	/**
	 * The items list is stored directly, not copied, and must hold RepairRecord objects, because
	 * getView reads each entry as one; item ids are simply the list indexes.
	 */
	public WorkOrderAdapter(WorkOrdersActivity activity, Context context, List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.work_order_item, null);
			holder = new WorkOrderViewHolder();

			holder.satisfaction = (TextView) convertView
					.findViewById(R.id.work_order_satisfaction_content);
			holder.image = (ImageView) convertView
					.findViewById(R.id.work_order_satisfaction_image);
			holder.repairDate = (TextView) convertView
					.findViewById(R.id.work_order_time_content);
			holder.repairType = (TextView) convertView
					.findViewById(R.id.work_order_content);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.work_order_satisfaction_ratingBar);

			convertView.setTag(holder);
		} else {
			holder = (WorkOrderViewHolder) convertView.getTag();
		}

		RepairRecord item = items.get(position);

		holder.satisfaction.setText(item.satisfaction);
		holder.image.setBackgroundResource(R.drawable.work_order_hint);
		holder.repairDate.setText("(" + item.repairdate
				+ ")");
		holder.repairType.setText(item.repairtype);

		return convertView;
	}

}
