// Stand-in for the NetworkBench (Tingyun) monitoring agent: told of an uncaught exception.
package com.networkbench.agent.impl.crash;

import com.networkbench.agent.impl.a.d;

public interface CrashListener extends d {
    void onUncaughtException(Thread thread, Throwable throwable, long timestamp);
}
