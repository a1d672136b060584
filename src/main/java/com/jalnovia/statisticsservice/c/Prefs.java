/*
 * Opens app-private SharedPreferences, either the fixed jalnovia_config file or a file named by
 * the caller.
 */
package com.jalnovia.statisticsservice.c;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs
{
    private static final String prefsName = "jalnovia_config";

    private static SharedPreferences getPrefs(Context context)
    {
        // Fixed file name "jalnovia_config", private to this app.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * The parameter shadows the field, so the caller's name selects the file rather than
     * jalnovia_config.
     */
    private static SharedPreferences getNamedPrefs(Context context,
            String prefsName)
    {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    
}
