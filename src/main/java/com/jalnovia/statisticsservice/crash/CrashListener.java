/*
 * Turns the base onCrash callback into onAppCrash, so an implementer only writes onAppCrash.
 */
package com.jalnovia.statisticsservice.crash;

/**
 * 统计代理的崩溃回调：CrashHandler调用onCrash，转给onAppCrash
 */
public interface CrashListener extends com.jalnovia.statisticsservice.a.CrashListener {
	void onAppCrash();

	@Override
	default void onCrash() {
		onAppCrash();
	}
}
