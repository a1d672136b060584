/*
 * Opens MessagesDetailActivity when a row of the activity's message list is tapped, provided that
 * row holds a Notice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.MessagesDetailActivity;
import com.jalnovia.skycover.activity.MyMessageListActivity;

/**
 * Row lookup goes through the activity's list view rather than the parent argument. A null row
 * opens nothing.
 */
public class MyMessageItemClickListener implements AdapterView.OnItemClickListener 
{
	final MyMessageListActivity activity;

	public MyMessageItemClickListener(final MyMessageListActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The cast requires the list's items to be Notice instances; any other type throws
		// ClassCastException.
		Notice notice = (Notice)MyMessageListActivity.getListView(activity).getItemAtPosition(position);
		
		if(notice != null)
		{
			Intent intent = new Intent(activity, MessagesDetailActivity.class);
			// The list activity is not finished, so it stays below the detail screen.
			activity.startActivity(intent);
		}
	}
}
