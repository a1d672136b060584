/*
 * Backs a list of auction call records. IntegralAuctionItem rows are held in memory, and each
 * one's call integral, user name and call time are bound into a row layout. Callers append with
 * addItems or empty the list with clear, and both notify the list so it redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter {

	final IntegralAuctionDetailActivity activity;
	private LayoutInflater inflater;
	private List<IntegralAuctionItem> items;

	public CallRecordAdapter(IntegralAuctionDetailActivity activity, Context context) {
		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<>();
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
		// The row position doubles as the id, so ids shift whenever the list is cleared and filled
		// again.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralAuctionItem item = items.get(position);
		// Recycled rows are reused. Only a null convertView is inflated, and it is inflated with
		// no parent, so the parent's layout params are not applied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_integral_detail_list, null);
		}
		// Subviews are found through ViewFinder's cached lookup on every bind instead of being
		// kept in a holder.
		TextView integral = (TextView) ViewFinder.findViewCached(convertView, R.id.item_detail_call_integral);
		TextView userName = (TextView) ViewFinder.findViewCached(convertView, R.id.item_detail_user_name);
		TextView time = (TextView) ViewFinder.findViewCached(convertView, R.id.item_detail_call_time);
		integral.setText(item.getCallIntegral());
		userName.setText(item.getUserName());
		time.setText(item.getCallTime());
		return convertView;
	}

	public void addItems(List<IntegralAuctionItem> list) {
		// New items are appended, not swapped in, so a fresh load needs clear first.
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}
