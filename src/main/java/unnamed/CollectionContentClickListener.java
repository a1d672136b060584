/*
 * Opens the detail page for a tapped collected content item, choosing the page by the item's
 * collect type and passing its URL, id, title, picture and flags as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ActiveNoticeDetailHtml;
import com.jalnovia.skycover.activity.DailySelectionDetailHtml;
import com.jalnovia.skycover.activity.MyCollectionActivity;

public class CollectionContentClickListener implements AdapterView.OnItemClickListener {

	final MyCollectionActivity activity;

	public CollectionContentClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Fetched from the adapter by position; every row must hold a CollectionItem for this cast
		// to succeed.
		final CollectionItem collection = (CollectionItem) parent
				.getItemAtPosition(position);
		// Type "1" goes to the daily selection page and type "2" to the active notice page; any
		// other type, or null, opens nothing, because equals is called on the literal.
		if ("1".equals(collection.collectType)) {
			// Sets the static change flag on DailySelectionFragment before leaving; only this
			// branch sets it.
			DailySelectionFragment.isChange = true;
			Intent intent = new Intent(
					MyCollectionActivity.getContext(activity),
					DailySelectionDetailHtml.class);
			intent.putExtra("url", collection.contentUrl);
			intent.putExtra("contentId", collection.contentId);
			intent.putExtra("contentTitle", collection.contentTitle);
			intent.putExtra("imageUrl", collection.contentPic);

			intent.putExtra("collectFlag", collection.collectFlag);
			intent.putExtra("complaintFlag", collection.complaintFlag);

			MyCollectionActivity.getContext(activity).startActivity(intent);
		} else if ("2".equals(collection.collectType)) {
			Intent intent = new Intent(
					MyCollectionActivity.getContext(activity),
					ActiveNoticeDetailHtml.class);
			intent.putExtra("url", collection.contentUrl);
			intent.putExtra("contentId", collection.contentId);
			intent.putExtra("contentTitle", collection.contentTitle);
			intent.putExtra("imageUrl", collection.contentPic);

			intent.putExtra("collectFlag", collection.collectFlag);
			intent.putExtra("complaintFlag", collection.complaintFlag);

			MyCollectionActivity.getContext(activity).startActivity(intent);
		}

	}
}
