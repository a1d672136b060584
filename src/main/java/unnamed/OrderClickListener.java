/*
 * Click handler for a chat message that has already been split into parts. On tap it opens the
 * appointment details screen with parts[1] as the "orderId" extra. The adapter's activity serves
 * both as the intent's context and as the launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

/**
 * Tapping an order message ("order:&lt;orderId&gt;...") opens that appointment order's details.
 */
public class OrderClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final String[] parts;

	public OrderClickListener(MessageAdapter adapter, String[] parts) {
		this.adapter = adapter;
		this.parts = parts;
	}

	@Override
	public void onClick(View v) {
		// A message with no second part makes the tap do nothing, instead of reading past the end
		// of the array.
		if (parts.length > 1) {
			Intent intent = new Intent(MessageAdapter.getActivity(adapter), IMAppointmentDetailsActivity.class);
			intent.putExtra("orderId", parts[1]);
			MessageAdapter.getActivity(adapter).startActivity(intent);
		}
	}
}
