/*
 * Dialog button handler that places a phone call to the number given at construction, or shows a
 * toast when that number is blank.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalnovia.skycover.activity.GroudDetailActivity;

public class GroudCallClickListener implements OnClickListener {
	final GroudDetailActivity activity;
	final String phone;

	public GroudCallClickListener(final GroudDetailActivity activity, final String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only whitespace counts as blank; for example, "  " trims to length 0 and is refused. The
		// untrimmed number goes into the tel: uri.
		if (phone.trim().length() != 0) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "不能输入为空", Toast.LENGTH_LONG).show();
		}
	}

}
