/*
 * Handles a tap in the category list. It clears every item's selected flag, marks the tapped one
 * and refreshes the adapter. It then returns the item's title and classify as the name and
 * classify extras with RESULT_OK before finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.LinLiChooseSortActivity;

public class SortItemClickListener implements AdapterView.OnItemClickListener {
    final LinLiChooseSortActivity activity;

    public SortItemClickListener(final LinLiChooseSortActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
	// 先遍历设置为未选，再选中当前选择的一项
	for (SortItem item : this.activity.items) {
	    item.selected = false;
	}
	this.activity.items.get(position).selected = true;
	LinLiChooseSortActivity.getAdapter(this.activity).notifyDataSetChanged();
	// 返回选择的内容
	Intent intent = new Intent();
	intent.putExtra("name", this.activity.items.get(position).title);
	intent.putExtra("classify", this.activity.items.get(position).classify);
	this.activity.setResult(Activity.RESULT_OK, intent);
	this.activity.finish();
    }
}
