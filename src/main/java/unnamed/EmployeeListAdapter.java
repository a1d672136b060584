/*
 * List adapter over employee items, where each item's e_State flag drives its row checkbox.
 * setSelected turns the flag on for items whose userid matches the given one and off for all
 * others, then redraws. getSelected returns the first flagged item, or null. The item click
 * listener and the patrol button use this pair as a single-choice selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.EmployeeListActivity;

import java.util.List;

/**
 * 员工适配器
 */
public class EmployeeListAdapter extends BaseAdapter {
	final EmployeeListActivity activity;

	private Context context;
	private List<SecurityItem> items;
	private LayoutInflater inflater;

	public EmployeeListAdapter(final EmployeeListActivity activity, Context mContext, List items) {
		this.activity = activity;
		this.context = mContext;
		// The given list itself is kept, so the e_State changes made here land on the caller's
		// items.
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

	/**
	 * 获取选中的员工
	 * 
	 * @return 员工
	 */
	public SecurityItem getSelected() {
		// It stays null when no item is flagged, which the patrol button treats as nothing chosen.
		SecurityItem item = null;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).e_State) {
				item = items.get(i);
				break;
			}
		}
		return item;
	}

	public void setSelected(SecurityItem item) {
		for (int i = 0; i < items.size(); i++) {
			// Only items matching the given userid end up flagged; every other item is cleared.
			if (items.get(i).userid != item.userid) {
				items.get(i).e_State = false;
			} else {
				items.get(i).e_State = true;
			}
		}

		// 刷新
		refresh();
	}

	/**
	 * 刷新适配器
	 */
	private void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A passed-in row view is reused and only a null one is inflated; name and checkbox
			// are always rewritten, so reused rows show the current item.
			view = inflater.inflate(R.layout.employee_list_item, null);
		}

		SecurityItem item = items.get(position);
		TextView nameView = (TextView) view.findViewById(R.id.employee_item_name_view);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.employee_item_checkbox_view);
		nameView.setText(item.username);
		checkBox.setChecked(item.e_State);
		return view;
	}
}
