/*
 * Installs itself as the default uncaught-exception handler for every thread when constructed, and
 * keeps the handler it replaced. When a thread dies with an uncaught exception, it calls the
 * CrashListener's onCrash first and then passes the exception on to the earlier handler. onCrash
 * is called without a null check, so setListener must run before any crash can happen.
 */
package com.jalnovia.statisticsservice.a;

import com.jalnovia.statisticsservice.console.AgentConfig;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler previousHandler;
    private CrashListener                   listener;

    public CrashHandler()
    {
        // Saves the current default before replacing it, so the earlier handler can still run
        // after this one.
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
        {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * 设置进程崩溃时的监听器
     * 实现CrashListener接口及onCrash()方法，就可以在崩溃时进行处理
     * @param listener
     */
    public final void setListener(CrashListener listener)
    {
        this.listener = listener;
    }

    /**
     * 通知监听器发生了崩溃
     */
    private void reportCrash()
    {
        boolean sendEnabled = AgentConfig.sendEnabled;
        listener.onCrash();
    }

    /**
     * 线程出现未捕获的异常时调用
     * 先通知监听器，再交给之前的默认处理器处理（如果它不是当前的默认处理器）
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex)
    {
        boolean sendEnabled = AgentConfig.sendEnabled;
        listener.onCrash();
        // Forwards only when a handler existed before this one and that handler is not itself the
        // current default. When no earlier handler was saved, nothing else sees the exception.
        if (previousHandler != null&& previousHandler != Thread.getDefaultUncaughtExceptionHandler())
        {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
