/*
 * List adapter for the message screen that reads its rows straight from the activity's messages
 * list. After notifyDataSetChanged, the list therefore shows that field's current contents. Rows
 * use the order_list_item layout, which is inflated once per row view and then recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MyMessageListActivity;

import java.util.List;

public class MyMessageListAdapter extends BaseAdapter 
{
	final MyMessageListActivity activity;

	private Context context;
	private LayoutInflater inflater;
	private List<Notice> items;

	/**
	 * The raw List parameter is assigned to the List<Notice> field without a type check.
	 */
	public MyMessageListAdapter(final MyMessageListActivity activity, Context context, List items) 
	{
		super();
		this.activity = activity;
		
		this.context = context;
		this.items = items;
		// The inflater is taken from the given context, not from the activity.
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Count and items come from activity.messages, not from the list passed to the constructor.
	 */
	@Override
	public int getCount() 
	{
		// activity.messages must be non-null before the list first asks for its count, or this
		// throws NullPointerException.
		return (int)activity.messages.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A row is inflated only when no recycled view is passed in. Otherwise the recycled one is
		// reused.
		if(convertView == null)
		{
			// With a null root, the layout's own root layout parameters are not applied to the
			// row.
			convertView =  inflater.inflate(R.layout.order_list_item, null);
		}

		TextView nameView = (TextView)convertView.findViewById(R.id.customer_name);
		TextView orderView = (TextView)convertView.findViewById(R.id.order_number);
		Notice notice = activity.messages.get(position);

		return convertView;
	}
}
