/*
 * Handles a tap on a second-level category. It flags that entry as the selected one, redraws the
 * list, and returns the entry to the calling activity as the result before closing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalnovia.skycover.activity.ConvenienceSelectClassActivity;

public class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
    final ConvenienceSelectClassActivity activity;

    public CategoryChildClickListener(ConvenienceSelectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The previous selection is cleared before the tapped entry is flagged, so the adapter
        // redraws with only the new entry's selected state.
        ConvenienceSelectClassActivity.clearSelection(activity);
        // The entry is looked up by group and child position in CategoryRegistry's category list,
        // so that list must match the rows on screen.
        ConvenienceSelectClassActivity.setSelectedType(activity, (SecondLevelType) ((FirstLevelType) CategoryRegistry.getCategories()
                .get(groupPosition)).getSecondList().get(childPosition));
        ConvenienceSelectClassActivity.getSelectedType(activity).setSelected(true);
        ConvenienceSelectClassActivity.getAdapter(activity).notifyDataSetChanged();

        Intent intent = new Intent();
        // The selected entry goes back under the extra key "secondTypeInfo", together with
        // RESULT_OK.
        intent.putExtra("secondTypeInfo", ConvenienceSelectClassActivity.getSelectedType(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Returning false reports the click as not handled; the activity is already finishing at
        // this point.
        return false;
    }

}
