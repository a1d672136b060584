/*
 * Installs the shared CrashReporter instance as the process-wide default uncaught-exception
 * handler and keeps a static set of CrashListener objects. Adding a listener installs the reporter
 * first if needed. The default handler it replaced is kept and can be read through
 * getPreviousHandler.
 */
package com.networkbench.agent.impl.crash;

import android.util.Log;

import java.util.HashSet;

import unnamed.CrashReporter;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LogFactory;

/**
 * 管理Crash处理器的分发
 */
public class CrashHandlerManager {
    private static final String logTag = "Gm" + CrashHandlerManager.class.getSimpleName();

    /**
     * A HashSet keeps one entry for an instance added twice. getListeners returns this live set
     * itself, so callers see later additions.
     */
    private static HashSet<CrashListener> listeners = new HashSet<CrashListener>();
    // 存放原来的crashHandler
    private static Thread.UncaughtExceptionHandler previousHandler = null;
    private static final AgentLogger logger = LogFactory.getLogger();

    public static String getTag() {
        return logTag;
    }

    public static String describeThread(Thread t) {
        return formatThread(t);
    }

    public static HashSet getListeners() {
        return listeners;
    }

    public static Thread.UncaughtExceptionHandler getPreviousHandler() {
        return previousHandler;
    }

    /**
     * 注册CrashReporter（若尚未注册），并添加CrashListener
     */
    public static void addListener(CrashListener crashListener) {
        registerCrashHandler();
        if (crashListener != null) listeners.add(crashListener);
    }


    private static void registerCrashHandler() {
        Thread.UncaughtExceptionHandler currExcHandler = Thread.getDefaultUncaughtExceptionHandler();

        // An existing CrashReporter means registration already happened. Returning here keeps
        // previousHandler from being overwritten with the reporter itself.
        if ((currExcHandler != null)
                && (currExcHandler instanceof CrashReporter)) {
            Log.d(logTag, "The UEM crash handler is already registered");
            return;
        }

        // This is null when no default handler was set before registration.
        previousHandler = currExcHandler;
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter.getInstance());
        Log.d(logTag, "Registered UEM crash handler");
    }


    private static String formatThread(Thread t) {
        // The pid is the current process's, not the thread's, so every thread passed in reports
        // the same value.
        return t.getClass().getName() + "[name=" + t.getName() + ", id=" + t.getId() + ", pid=" + android.os.Process.myPid() + "]";
    }

}
