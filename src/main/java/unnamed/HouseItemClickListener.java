/*
 * Opens the room screen for a tapped house, passing its id as a string extra along with its name;
 * a null entry in the house list makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnovia.skycover.activity.HouceInspectActivity;
import com.jalnovia.skycover.activity.HouseRoomActivity;

public class HouseItemClickListener implements OnItemClickListener {
	final HouceInspectActivity activity;

	public HouseItemClickListener(final HouceInspectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		House house = null;
		// The tapped position indexes the activity's house list directly, with no offset.
		house = (House) HouceInspectActivity.getHouses(activity).get(position);
		if (house != null) {
			Integer houseNum = house.getId();
			String houseName = house.getName();
			Intent intent = new Intent();
			intent.setClass(activity, HouseRoomActivity.class);
			// The id is stored as text; for example, id 12 becomes "12" and a null id becomes
			// "null".
			intent.putExtra("houseNum", String.valueOf(houseNum));
			intent.putExtra("houseName", houseName);
			activity.startActivity(intent);
		}
	}
}
