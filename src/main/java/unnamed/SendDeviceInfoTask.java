/*
 * Posts the device info list to the statistics server in the background. When a response arrives,
 * it clears AgentCore.dataGroup and stores the current time as lastqeusttime in jalnovia_config.
 * ConfigResponseTask later compares that time with today. A null result leaves the data group and
 * the stored time untouched.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalnovia.statisticsservice.console.AgentConfig;
import com.jalnovia.statisticsservice.console.AgentCore;
import com.jalnovia.statisticsservice.console.DataConsole;
import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.statisticsservice.net.BackgroundTask;
import com.jalnovia.statisticsservice.b.HttpPoster;
import com.jalnovia.statisticsservice.net.ServerType;

public final class SendDeviceInfoTask extends BackgroundTask {

	final DataConsole console;

	public SendDeviceInfoTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void onPreExecute() {
	}

	@Override
	public final Object doInBackground() {
		// The device info list comes from a static DataConsole call, unlike the session list,
		// which is fetched per console.
		return new HttpPoster(DataConsole.getDeviceInfoList(), ServerType.ASIA_INFO, AgentConfig.appKey).execute();
	}

	@Override
	public final void onPostExecute(Object result) {
		if (result != null) {
			String response = (String) result;
			// The response text itself isn't checked. Any non-null response clears the shared data
			// group, including entries added after the request was built.
			AgentCore.dataGroup.clear();
			SharedPreferences preferences = DataConsole.getContext(console).getSharedPreferences("jalnovia_config", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putLong("lastqeusttime", System.currentTimeMillis());
			editor.commit();
			Logger.debug("AsiaAsyncTask", response);
		}
	}

}
