/*
 * A thin wrapper over android.util.Log that drops every call while the static enabled flag is
 * false. The variants that take an Exception write its toString, then the message in square
 * brackets. logError and logWarn also write each stack frame as its own entry, indented with "at"
 * and a tab. logDebug, logInfo and logVerbose write only the single line.
 */
package com.jalnovia.statisticsservice.c;

import android.util.Log;

public final class Logger
{
    /**
     * Public and mutable, and read on every call, so setting it to false at runtime stops all
     * further output at once.
     */
    public static boolean enabled = true;
    
    public static void error(String TAG, String msg)
    {
        if(!enabled)
        {
            return;
        }
        Log.e(TAG, msg);
    }

    public static void logError(String TAG, String msg, Exception e)
    {
        if(!enabled)
        {
            return;
        }
        // For an IOException with message "x" and msg "read", the entry is "java.io.IOException:
        // x:  [read]".
        Log.e(TAG, e.toString() + ":  [" + msg + "]");
        // One log entry per frame, so a deep stack produces many separate error lines under the
        // same tag.
        StackTraceElement[] ste = e.getStackTrace();
        for (StackTraceElement element : ste)
        {
            Log.e(TAG, "        at\t " + element.toString());
        }
    }

    public static void debug(String TAG, String msg)
    {
        if(!enabled)
        {
            return;
        }
        Log.d(TAG, msg);
    }

    private static void logDebug(String TAG, String msg, Exception e)
    {
        if(!enabled)
        {
            return;
        }
        Log.d(TAG, e.toString() + ":  [" + msg + "]");
    }

    private static void info(String TAG, String msg)
    {
        if(!enabled)
        {
            return;
        }
        Log.i(TAG, msg);
    }

    private static void logInfo(String TAG, String msg, Exception e)
    {
        if(!enabled)
        {
            return;
        }
        Log.i(TAG, e.toString() + ":  [" + msg + "]");
    }

    public static void verbose(String TAG, String msg)
    {
        if(!enabled)
        {
            return;
        }
        Log.v(TAG, msg);
    }

    public static void logVerbose(String TAG, String msg, Exception e)
    {
        if(!enabled)
        {
            return;
        }
        Log.v(TAG, e.toString() + ":  [" + msg + "]");
    }

    private static void warn(String TAG, String msg)
    {
        if(!enabled)
        {
            return;
        }
        Log.w(TAG, msg);
    }

    private static void logWarn(String TAG, String msg, Exception e)
    {
        if(!enabled)
        {
            return;
        }
        Log.w(TAG, e.toString() + ":  [" + msg + "]");
        StackTraceElement[] ste = e.getStackTrace();
        for (StackTraceElement element : ste)
        {
            Log.w(TAG, "        at\t " + element.toString());
        }
    }
    
}
