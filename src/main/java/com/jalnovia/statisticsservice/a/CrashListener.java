/*
 * One no-argument callback, so implementers learn only that a crash occurred.
 */
package com.jalnovia.statisticsservice.a;

/**
 * 进程崩溃监听器，由CrashHandler在未捕获异常时调用
 */
public interface CrashListener {
	void onCrash();
}
