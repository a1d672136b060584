// Stand-in for the NetworkBench (Tingyun) monitoring agent: told when an instrumented stream fails (a) or completes (b).
package com.networkbench.agent.impl.instrumentation.b;

public interface d {
    void a(c event);

    void b(c event);
}
