// Stand-in for the NetworkBench (Tingyun) monitoring agent: a recorded session.
package com.networkbench.agent.impl.stats;

public class Session {
}
