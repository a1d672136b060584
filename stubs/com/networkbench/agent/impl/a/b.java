// Stand-in for the NetworkBench (Tingyun) monitoring agent: told of an uncaught exception.
package com.networkbench.agent.impl.a;

public interface b {
    void a(Thread thread, Throwable throwable, long timestamp);
}
