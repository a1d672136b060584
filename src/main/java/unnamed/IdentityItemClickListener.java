/*
 * Opens the identity detail screen for a tapped row and sends the matching identity item as a
 * Serializable "data" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.IdentityActivity;
import com.jalnovia.skycover.activity.IdentityDetailActivity;

import java.io.Serializable;

// ListView 中某项被点击后的逻辑
public class IdentityItemClickListener implements AdapterView.OnItemClickListener {
	final IdentityActivity activity;
	public IdentityItemClickListener(IdentityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		Intent intent = new Intent();
		// The item is picked from the activity's identity list by row position, so that list and
		// the rows must keep the same order. The cast throws if the item is not Serializable.
		intent.putExtra("data", (Serializable) IdentityActivity.getIdentityItems(activity).get(position));
		intent.setClass(IdentityActivity.getContext(activity),
				IdentityDetailActivity.class);
		activity.startActivity(intent);
	}
}
