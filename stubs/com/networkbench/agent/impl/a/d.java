// Stand-in for the NetworkBench (Tingyun) monitoring agent: what sends crash data.
package com.networkbench.agent.impl.a;

public interface d {
}
