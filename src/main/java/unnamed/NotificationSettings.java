/*
 * Answers sound, vibration, speaker and disabled-list queries through a lazily filled map keyed by
 * SettingKey. The constructor initialises SettingsPreferences, which the boolean getters read on a
 * cache miss. The disabled lists come from a PrefDao that is built on first use. Username and
 * password go straight to the default SharedPreferences, isSilent always returns false and
 * getToken always returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * message settings
 */
public class NotificationSettings extends SessionModel {
    PrefDao store = null;
    protected Context context = null;
    /**
     * Once a key holds a non-null value, that value is returned on every later call. No method
     * here overwrites or removes entries, so preference changes made after the first read are not
     * seen through this object.
     */
    protected Map<SettingKey, Object> settingsCache = new HashMap();

    public NotificationSettings(Context context) {
        this.context = context;

        // 先加载配置
        SettingsPreferences.init(this.context);
    }

    @Override
    public boolean isVibrateAndPlayToneOn() {
        Object value = this.settingsCache
                .get(SettingKey.VibrateAndPlayToneOn);
        // Each of the four boolean getters caches the preference value on a miss, even when it is
        // null. A null entry still counts as a miss on the next call, so the lookup is repeated
        // and the caller gets true as the default.
        if (value == null) {
            value = SettingsPreferences.getInstance().getVibrateAndPlayToneOn();
            this.settingsCache.put(SettingKey.VibrateAndPlayToneOn, value);
        }
        if (value == null)
            value = Boolean.valueOf(true);
        return ((Boolean) value).booleanValue();
    }

    @Override
    public boolean isPlayToneOn() {
        Object value = this.settingsCache.get(SettingKey.PlayToneOn);
        if (value == null) {
            value = SettingsPreferences.getInstance().getPlayToneOn();
            this.settingsCache.put(SettingKey.PlayToneOn, value);
        }
        if (value == null)
            value = Boolean.valueOf(true);
        return ((Boolean) value).booleanValue();
    }

    @Override
    public boolean isVibrateOn() {
        Object value = this.settingsCache.get(SettingKey.VibrateOn);
        if (value == null) {
            value = SettingsPreferences.getInstance().getVibrateOn();
            this.settingsCache.put(SettingKey.VibrateOn, value);
        }
        if (value == null)
            value = Boolean.valueOf(true);
        return ((Boolean) value).booleanValue();
    }

    @Override
    public boolean isSpeakerOn() {
        Object value = this.settingsCache.get(SettingKey.SpakerOn);
        if (value == null) {
            value = SettingsPreferences.getInstance().getSpeakerOn();
            this.settingsCache.put(SettingKey.SpakerOn, value);
        }
        if (value == null)
            value = Boolean.valueOf(true);
        return ((Boolean) value).booleanValue();
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public String getUsername() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this.context);
        return preferences.getString("username", null);
    }

    @Override
    public boolean setPassword(String password) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this.context);
        // commit writes synchronously and returns whether the write succeeded, and that becomes
        // this method's result.
        return preferences.edit().putString("pwd", password)
                .commit();
    }

    @Override
    public String getToken() {
        return null;
    }

    public List<String> getDisabledGroups() {
        Object value = this.settingsCache
                .get(SettingKey.DisabledGroups);
        // The DAO is built the first time it is needed and then shared by both disabled-list
        // getters.
        if (this.store == null)
            this.store = new PrefDao(
                    this.context);
        if (value == null) {
            value = this.store.getDisabledGroups();
            this.settingsCache.put(SettingKey.DisabledGroups, value);
        }
        return (List<String>) value;
    }

    public List<String> getDisabledIds() {
        Object value = this.settingsCache
                .get(SettingKey.DisabledIds);
        if (this.store == null)
            this.store = new PrefDao(
                    this.context);
        if (value == null) {
            value = this.store.getDisabledIds();
            this.settingsCache.put(SettingKey.DisabledIds, value);
        }
        return (List<String>) value;
    }
}
