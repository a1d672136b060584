package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalnovia.skycover.activity.SplashActivity;

public class SplashSettingsDialogListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;
	
	public SplashSettingsDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before Settings opens, so it already holds true while the user is away
		// and after they come back.
		SplashActivity.setReadyToNavigate(activity, true);
		dialog.dismiss();
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}

}
