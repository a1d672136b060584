// Stand-in for the NetworkBench (Tingyun) monitoring agent: its logger.
package com.networkbench.agent.impl.logging;

public interface AgentLogger {
    void d(String message);

    void e(String message);
}
