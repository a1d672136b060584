/*
 * Toggles the selected flag of one report item and redraws the whole list so that its check image
 * matches.
 */
package unnamed;

import android.view.View;

class ReportCheckListener implements View.OnClickListener {
	final ReportAdapter adapter;
	final int position;

	ReportCheckListener(ReportAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).selected) {
			adapter.items.get(position).selected = false;
		} else {
			adapter.items.get(position).selected = true;
		}
		// Without this redraw the row would keep showing its old check image.
		adapter.notifyDataSetChanged();
	}
}
