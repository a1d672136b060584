/*
 * Runnable posted on the main-looper handler to show a long "already latest version" toast with
 * the stored context.
 */
package unnamed;

import android.widget.Toast;

final class LatestVersionToast implements Runnable {
	
	@Override
	public void run() {
		Toast.makeText(UpdateChecker.context, "当前已是最新版本无须更新!", Toast.LENGTH_LONG).show();
	}
	
}
