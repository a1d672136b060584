/*
 * Process-wide singleton over the app's default SharedPreferences that exposes four boolean chat
 * flags, each read afresh from the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The chat notification flags in the default preferences. init must run before getInstance;
 * a flag never written reads as true.
 */
public class SettingsPreferences {
	/**
	 * Stays null until init runs, and getInstance hands out this field without ever creating it.
	 */
	private static SettingsPreferences instance;
	private final SharedPreferences preferences;

	private SettingsPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no activity; a second init
			// is ignored, even when it passes another context.
			instance = new SettingsPreferences(context.getApplicationContext());
		}
	}

	public static SettingsPreferences getInstance() {
		return instance;
	}

	public boolean getVibrateAndPlayToneOn() {
		// Each getter reads the store on every call, so a value saved elsewhere shows at the next
		// read.
		return preferences.getBoolean("shared_key_setting_notification", true);
	}

	public boolean getPlayToneOn() {
		return preferences.getBoolean("shared_key_setting_sound", true);
	}

	public boolean getVibrateOn() {
		return preferences.getBoolean("shared_key_setting_vibrate", true);
	}

	public boolean getSpeakerOn() {
		return preferences.getBoolean("shared_key_setting_speaker", true);
	}
}
